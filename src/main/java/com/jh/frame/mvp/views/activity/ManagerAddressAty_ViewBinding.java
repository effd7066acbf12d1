/*
 * Binds ManagerAddressAty's list and its container to the layout, and routes debounced clicks on
 * the new-address button to onNewAddress. unbind clears both fields and detaches the click
 * listener.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class ManagerAddressAty_ViewBinding<T extends ManagerAddressAty>
    extends BaseActivity_ViewBinding<T> {
  private View btnNewAddressView;

  @UiThread
  public ManagerAddressAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    View view;
    // The button is looked up only for its listener. The activity has no field for it, so only the
    // view reference kept here is needed for unbind.
    view = Utils.findRequiredView(source, R.id.btnNewAddress, "method 'onNewAddress'");
    btnNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewAddress(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.viewContainer = null;

    btnNewAddressView.setOnClickListener(null);
    btnNewAddressView = null;
  }
}
