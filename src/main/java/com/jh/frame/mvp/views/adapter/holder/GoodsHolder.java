/*
 * Base for product rows that can change the expansion state: it keeps the adapter's selectedGoods
 * list, the adapter and the cart presenter, and notifyAdapter makes the adapter rebind every row
 * so the view types are recomputed.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.model.bean.GoodsInfo;

import java.util.ArrayList;

public abstract class GoodsHolder extends BindableHolder {

    protected ArrayList<GoodsInfo> selectedGoods;
    private RecyclerView.Adapter adapter;
    protected CartModifyContract presenter;

    public GoodsHolder(View itemView, ArrayList<GoodsInfo> selectedGoods,
                       RecyclerView.Adapter adapter, CartModifyContract presenter) {
        super(itemView);
        this.selectedGoods = selectedGoods;
        this.adapter = adapter;
        this.presenter = presenter;
    }

    protected void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }
}
