/*
 * Adapts a nullable list of goods to rows inflated from a simple goods layout, each row a holder
 * with cover image, name and price views. setGoods replaces the list and refreshes every row, and
 * each bind passes the row's goods item to its holder.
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
import com.jh.frame.mvp.model.bean.GoodsInfo;

import java.util.ArrayList;

/**
 * Desc:简单的商品列表Adapter
 */

public class GoodsSimpleAdapter extends RecyclerView.Adapter {
    /**
     * Null until setGoods is called, and while null no rows are shown.
     */
    private ArrayList<GoodsInfo> goods = null;
    private Context context;

    public GoodsSimpleAdapter(Context context)
    {
        this.context = context;
    }

    public void setGoods(ArrayList<GoodsInfo> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        GoodsSimpleHolder holder = (GoodsSimpleHolder)h;
        bindHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsSimpleHolder createHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent, so the layout params declared on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info2, null);
        GoodsSimpleHolder holder = new GoodsSimpleHolder(view);
        return holder;
    }

    public void bindHolder(GoodsSimpleHolder holder, int position)
    {
        // The position indexes goods directly; a bound position exists only when getItemCount
        // found a non-null list.
        holder.bindGoods(goods.get(position));
    }

    public class GoodsSimpleHolder extends RecyclerView.ViewHolder {
        protected ImageView coverImage;
        protected TextView nameView;
        protected TextView moneyView;

        public GoodsSimpleHolder(View view) {
            super(view);

            coverImage = (ImageView) view.findViewById(R.id.ivCover);

            nameView = (TextView) view.findViewById(R.id.tvName);

            moneyView = (TextView) view.findViewById(R.id.tvMoney);
        }

        public void bindGoods(final GoodsInfo goods) {
        }
    }
}
