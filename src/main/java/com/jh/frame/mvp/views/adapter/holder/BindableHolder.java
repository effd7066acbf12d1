/*
 * RecyclerView holder base whose subclasses fill their views from a single item passed to bind.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 要求实现bind方法的holder
 */
public abstract class BindableHolder<T> extends RecyclerView.ViewHolder {

    public BindableHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T object);
}
