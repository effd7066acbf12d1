/*
 * Binds OrderListFragment's list, container and swipe layout to their layout views with
 * ButterKnife, after the base binding runs, and nulls the same three fields on unbind. Each view
 * is required and cast to its declared type, so a missing id or a wrong view class fails at bind
 * time.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public OrderListFragment_ViewBinding(T target, View source) {
        super(target, source);
        // The list field comes from the swipe_target id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.viewContainer = null;
        target.swipeToLoadLayout = null;
    }
}
