/*
 * Binds SelectAddressAty's recycler list and the container used for its loading overlay. There are
 * no click bindings, so unbind only nulls the two fields after the base class unbinds.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class SelectAddressAty_ViewBinding<T extends SelectAddressAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SelectAddressAty_ViewBinding(T target, View view) {
    super(target, view);

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewContainer = Utils.findRequiredView(view, R.id.viewContainer, "field 'viewContainer'");
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind so the fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.viewContainer = null;
  }
}
