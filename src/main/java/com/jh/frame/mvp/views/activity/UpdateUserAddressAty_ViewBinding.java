/*
 * Binds the three required CustomTableCell fields of UpdateUserAddressAty and sends clicks on each
 * to its single onClick, which branches on the view id. Each view is also kept privately so unbind
 * can detach its listener after clearing the activity's fields.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class UpdateUserAddressAty_ViewBinding<T extends UpdateUserAddressAty> extends BaseActivity_ViewBinding<T> {
  private View viewShopNameView;

  private View viewShopOwnerView;

  private View viewShopAddressView;

  @UiThread
  public UpdateUserAddressAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws with this description if the id is missing; castView then checks the view is a
    // CustomTableCell.
    view = Utils.findRequiredView(source, R.id.viewShopName, "field 'viewShopName' and method 'onClick'");
    target.viewShopName = Utils.castView(view, R.id.viewShopName, "field 'viewShopName'", CustomTableCell.class);
    viewShopNameView = view;
    // Debouncing drops a second click arriving right after a handled one, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShopOwner, "field 'viewShopOwner' and method 'onClick'");
    target.viewShopOwner = Utils.castView(view, R.id.viewShopOwner, "field 'viewShopOwner'", CustomTableCell.class);
    viewShopOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShopAddress, "field 'viewShopAddress' and method 'onClick'");
    target.viewShopAddress = Utils.castView(view, R.id.viewShopAddress, "field 'viewShopAddress'", CustomTableCell.class);
    viewShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Runs the base unbind first; the local copy of target lets the fields be cleared afterwards.
    super.unbind();

    target.viewShopName = null;
    target.viewShopOwner = null;
    target.viewShopAddress = null;

    // Clearing the listeners removes the views' references to the activity.
    viewShopNameView.setOnClickListener(null);
    viewShopNameView = null;
    viewShopOwnerView.setOnClickListener(null);
    viewShopOwnerView = null;
    viewShopAddressView.setOnClickListener(null);
    viewShopAddressView = null;
  }
}
