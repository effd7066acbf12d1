package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;

/**
 * Binds the recycler field to the swipe_target view after the base bindings, failing if that id is
 * missing. unbind clears the field after the base unbind has run.
 */
public class NewProductListFragment_ViewBinding<T extends NewProductListFragment> extends BaseRefreshFragment_ViewBinding<T> {
    @UiThread
    public NewProductListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the field can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
