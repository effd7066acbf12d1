/*
 * Shows a product list in which each row's layout depends on how many specs the product has and
 * whether it is expanded. Expanded products live in selectedGoods, a list the adapter passes by
 * reference, together with itself and the presenter, to every holder it creates, so a holder can
 * add or remove a product and call back for a rebind. getItemViewType picks the layout from that
 * list, onCreateViewHolder turns the type into a holder, and onBindViewHolder passes the product
 * at that position to the holder's bind.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.CartGoodsViewHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsItemViewHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsRecyclerViewHolder;

import java.util.ArrayList;

public class GoodsAdapter extends RecyclerView.Adapter {

    private ArrayList<GoodsInfo> goods = null;
    /**
     * Shared with every holder; membership, tested with GoodsInfo.equals, decides whether a
     * multi-spec product is drawn expanded.
     */
    private final ArrayList<GoodsInfo> selectedGoods = new ArrayList<GoodsInfo>();
    private CartModifyContract presenter;

    public GoodsAdapter(CartModifyContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Type 0 is the single-spec row, 1 the collapsed multi-spec row and 2 the expanded one; any
     * other type yields null.
     */
    public BindableHolder createHolder(ViewGroup parent, int goodsType) {
        BindableHolder holder = null;
        switch (goodsType) {
            case 0:
                holder = new CartGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_new_product_list_item, parent, false),
                        selectedGoods, this, presenter);
                break;
            case 1:
                holder = new GoodsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_new_product_list_constriction_item, parent, false),
                        selectedGoods, this, presenter);
                break;
            case 2:
                holder = new GoodsRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_new_product_list_spread_item, parent, false),
                        selectedGoods, this, presenter);
                break;
        }
        return holder;
    }

    public void clearSelection() {
        selectedGoods.clear();
        notifyDataSetChanged();
    }

    public void bindHolder(BindableHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    /**
     * Replacing the list also empties the selection, so no product stays expanded across data
     * sets.
     */
    public void setGoods(ArrayList<GoodsInfo> goods) {
        this.goods = goods;
        clearSelection();
    }

    public void appendGoods(ArrayList<GoodsInfo> goods) {
        if (goods == null || goods.size() == 0)
            return;
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A product with no specs or one spec is type 0; one with two specs is type 2 if it is in
        // selectedGoods, else type 1.
        GoodsInfo goodsInfo = goods.get(position);
        if (goodsInfo.getSpecs() == null || goodsInfo.getSpecs().size() <= 1)
            return 0;
        else if (selectedGoods.contains(goodsInfo))
            return 2;
        else
            return 1;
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
