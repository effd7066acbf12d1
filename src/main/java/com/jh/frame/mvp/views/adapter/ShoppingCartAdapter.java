/*
 * Adapts a nullable list of cart products to rows inflated from a cart item layout, one holder per
 * row. Each holder has views for the cover, title, purchase note, price, old price and count.
 * setProducts swaps the list and refreshes every row, and binding hands each row's product to its
 * holder.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;

import java.util.ArrayList;

public class ShoppingCartAdapter extends RecyclerView.Adapter {
    /**
     * Null until setProducts is called; while null, the list counts zero rows.
     */
    private ArrayList<ShoppingCartProductInfo> products = null;
    private Context context;

    public ShoppingCartAdapter(Context context)
    {
        this.context = context;
    }

    public void setProducts(ArrayList<ShoppingCartProductInfo> products) {
        // The list is kept by reference, so later changes to it appear only after another refresh.
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        CartProductHolder holder = (CartProductHolder)h;
        bindHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CartProductHolder createHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the parent but does not attach to it, so the row gets layout params suited
        // to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info5, parent, false);
        CartProductHolder holder = new CartProductHolder(view);
        return holder;
    }

    public void bindHolder(CartProductHolder holder, int position)
    {
        // The position indexes products directly because there is no header row.
        holder.bindProduct(products.get(position));
    }

    public class CartProductHolder extends RecyclerView.ViewHolder
    {
        /**
         * Views are looked up once per holder and reused when the holder is recycled.
         */
        protected ImageView coverImage;
        protected TextView titleView;
        protected TextView buyDescView;
        protected TextView moneyView;
        protected TextView oldMoneyView;
        protected TextView countView;

        public CartProductHolder(View view)
        {
            super(view);

            coverImage = (ImageView)view.findViewById(R.id.ivCover);

            titleView = (TextView)view.findViewById(R.id.tvTitle);

            buyDescView = (TextView)view.findViewById(R.id.tvBuyDesc);

            moneyView = (TextView)view.findViewById(R.id.tvMoney);

            oldMoneyView = (TextView)view.findViewById(R.id.tvOldMoney);

            countView = (TextView)view.findViewById(R.id.tvCount);
        }

        public void bindProduct(final ShoppingCartProductInfo product)
        {
        }
    }
}
