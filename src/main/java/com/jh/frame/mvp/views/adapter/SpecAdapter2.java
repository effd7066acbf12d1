/*
 * Lists the specs of one goods item, one row per spec in the order of its spec list. Rows are
 * SpecViewHolder instances given the cart presenter, and binding hands each spec to its holder
 * through BindableHolder.bind. setGoods swaps the item and refreshes every row.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.SpecViewHolder;

/**
 * Desc:规格列表Adapter
 */

public class SpecAdapter2 extends RecyclerView.Adapter {
    private GoodsInfo goods;
    /**
     * Passed to every holder when it is created; the adapter itself does not call it.
     */
    private CartModifyContract presenter;

    public SpecAdapter2(CartModifyContract presenter)
    {
        this.presenter = presenter;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is no null guard for goods, so it must be set before the list is laid out. Goods
        // without a spec list have no rows.
        return goods.getSpecs() == null ? 0 : goods.getSpecs().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindableHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindableHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_new_product_list_spec_item, parent, false);
        // Every row shares the same presenter instance.
        BindableHolder holder = new SpecViewHolder(view, presenter);
        return holder;
    }

    public void bindHolder(BindableHolder holder, int position)
    {
        // Reads the same list that getItemCount measured, so the position is within bounds after a
        // refresh.
        holder.bind(goods.getSpecs().get(position));
    }
}
