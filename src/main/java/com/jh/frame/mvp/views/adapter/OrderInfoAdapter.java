/*
 * Shows an order as a header row, one row per product and a footer row. setOrderInfo first folds
 * the order's lines so each product id appears once; the position-to-type mapping then puts the
 * header at 0, the footer last and the products in between, and bindHolder passes the whole order
 * to header and footer but only the product to each middle row.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.ProductRelativeInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsCategoryViewHolder;
import com.jh.frame.mvp.views.adapter.holder.OrderCodeViewHolder;
import com.jh.frame.mvp.views.adapter.holder.OrderDetailViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderInfoAdapter extends RecyclerView.Adapter {

    private OrderInfo orderInfo;

    public BindableHolder createHolder(ViewGroup parent, int viewType) {
        BindableHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new OrderCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_orderinfo_header, parent, false));
                break;
            case 1:
                holder = new OrderDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_orderinfo_footer, parent, false));
                break;
            case 2:
                holder = new GoodsCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_orderinfo_listitem, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Rewrites the order in place: for each line it takes the product's first spec, sets that
     * spec's cart quantity to the line's quantity and keeps the first line per product id; later
     * lines for the same id add their spec to that first line's product spec list. Lines with no
     * product or no specs are dropped. Example: lines A (id 7, spec s1, qty 2), B (id 7, spec s2,
     * qty 3) and C (id 9, qty 1) become [A, C], with s2 appended to A's product specs and s1 and
     * s2 holding quantities 2 and 3.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        ArrayList<ProductRelativeInfo> prods = new ArrayList<ProductRelativeInfo>();
        HashMap<Integer, ProductRelativeInfo> firstLineByProdId = new HashMap<Integer, ProductRelativeInfo>();
        if (orderInfo != null && orderInfo.getOrderProds() != null) {
            for (ProductRelativeInfo productRelativeInfo : orderInfo.getOrderProds()) {
                GoodsInfo prod = productRelativeInfo.getProd();
                SpecInfo spec = null;
                if (prod != null && prod.getSpecs() != null && prod.getSpecs().size() > 0)
                    spec = prod.getSpecs().get(0);
                if (spec != null) {
                    spec.setCartQuantity(productRelativeInfo.getQuantity());

                    if (firstLineByProdId.containsKey(prod.getProdId()))
                        firstLineByProdId.get(prod.getProdId()).getProd().getSpecs().add(spec);
                    else {
                        firstLineByProdId.put(prod.getProdId(), productRelativeInfo);
                        prods.add(productRelativeInfo);
                    }
                }
            }
            orderInfo.setOrderProds(prods);
        }
        notifyDataSetChanged();
    }

    public void bindHolder(BindableHolder holder, int position) {
        // Product rows start at position 1 because the header takes 0, hence the minus one.
        if (holder instanceof GoodsCategoryViewHolder)
            holder.bind(orderInfo.getOrderProds().get(position - 1).getProd());
        else
            holder.bind(orderInfo);
    }

    @Override
    public int getItemCount() {
        // Header and footer are always counted, so an order with no lines, or no order at all,
        // still gives two rows.
        return orderInfo == null || orderInfo.getOrderProds() == null ? 2 : orderInfo.getOrderProds().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else if (position == getItemCount() - 1)
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindableHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
