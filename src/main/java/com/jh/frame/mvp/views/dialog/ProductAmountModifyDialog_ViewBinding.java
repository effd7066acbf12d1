/*
 * ButterKnife binding for ProductAmountModifyDialog. The constructor looks up the quantity field
 * and both buttons in the source view, stores them in the dialog's fields and routes both button
 * clicks to the dialog's onClick. unbind reverses this by clearing the fields and listeners, and
 * it may run only once per binding.
 */
package com.jh.frame.mvp.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.views.MinusAddEditText;

public class ProductAmountModifyDialog_ViewBinding<T extends ProductAmountModifyDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View sureView;

  private View cancelView;

  @UiThread
  public ProductAmountModifyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, and names the field in its
    // message.
    target.etModify = Utils.findRequiredViewAsType(source, R.id.etModify, "field 'etModify'", MinusAddEditText.class);
    // 取消按钮
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 确定按钮
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the dialog nulls its Unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etModify = null;
    target.btnCancel = null;
    target.btnSure = null;

    // 重置取消按钮点击事件，并释放资源
    cancelView.setOnClickListener(null);
    cancelView = null;
    // 重置确定按钮点击事件，并释放资源
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
