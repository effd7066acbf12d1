/*
 * Binds HotPackageFragment's recycler and container views by id after the base class bindings,
 * failing if either id is missing. unbind clears both after the base unbind has run.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;

public class HotPackageFragment_ViewBinding<T extends HotPackageFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public HotPackageFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.viewContainer = null;
    }
}
