/*
 * Fills FindFragment's three view fields from the inflated layout by id, after the base binding
 * has bound its own fields. unbind reads target before super.unbind and then nulls each field, so
 * the fragment keeps no views after teardown. Both lookups by type fail if the view has another
 * class.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class FindFragment_ViewBinding<T extends FindFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public FindFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.viewContainer = null;
    }
}
