/*
 * Binds ProductFragment's recyclerView and viewContainer to their layout views with ButterKnife,
 * after the base binding runs, and nulls both on unbind. The lookups are required and typed, so a
 * missing id, or a view that is not a RecyclerView or RelativeLayout, fails at bind time.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;

public class ProductFragment_ViewBinding<T extends ProductFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public ProductFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.viewContainer = null;
    }
}
