/*
 * Connects PayAty's layout to its fields and click handler. The constructor finds each required
 * view in source by id, stores it in the activity's fields, and routes btnPay clicks to onPay;
 * unbind clears those fields and removes the listener.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.MaxRecyclerView;

public class PayAty_ViewBinding<T extends PayAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View payButtonView;

  @UiThread
  public PayAty_ViewBinding(final T target, View source) {
    super(target, source);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onPay'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    payButtonView = view;
    // The debouncing listener filters rapid repeated clicks, so one tap leads to a single onPay
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Holding the target in a local before super.unbind keeps the clearing below on the same
    // activity, whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();
    target.tvMoney = null;
    target.tvOrder = null;
    target.recyclerView = null;
    target.btnPay = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
