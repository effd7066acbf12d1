/*
 * Binds NewOrderListFragment's recycler, container and swipe layout by id after the base class
 * bindings. Each view is cast to its field's declared type, and binding fails if an id is missing.
 * unbind clears the three fields after the base unbind has run.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class NewOrderListFragment_ViewBinding<T extends NewOrderListFragment> extends BaseRefreshFragment_ViewBinding<T> {
    @UiThread
    public NewOrderListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // The recyclerView field is filled from the swipe_target id, not from an id of its own
        // name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.viewContainer = null;
        target.swipeToLoadLayout = null;
    }
}
