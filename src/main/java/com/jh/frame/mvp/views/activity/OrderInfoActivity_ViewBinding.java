/*
 * Connects OrderInfoActivity to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the activity's field and installs click listeners that forward to paySelect
 * or onClick; unbind undoes all of it. The six private View fields keep the clickable views, so
 * unbind can still detach their listeners after the target's own fields are nulled.
 * Utils.findRequiredView fails at bind time, naming the field or method in its message, if an id
 * is missing from the layout.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.MaxRecyclerView;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View payInLineView;

  private View payAfterView;

  private View addressView;

  private View sendTimeView;

  private View hotPackageView;

  private View commitView;

  /**
   * Runs on the UI thread after the content view exists; the target becomes usable only once every
   * lookup below succeeds.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvHotPackage = Utils.findRequiredViewAsType(source, R.id.tvHotPackage, "field 'tvHotPackage'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvYHMoney = Utils.findRequiredViewAsType(source, R.id.tvYHMoney, "field 'tvYHMoney'", TextView.class);
    target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.tvSendMoney, "field 'tvSendMoney'", TextView.class);
    target.tvSendYHMoney = Utils.findRequiredViewAsType(source, R.id.tvSendYHMoney, "field 'tvSendYHMoney'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMoney, "field 'tvAccountMoney'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    // One local is reused for each clickable view; it is copied into the matching private field
    // before the listener is set.
    View view;
    // The payment rows are both fields of the target and click targets, so each is stored twice:
    // in the target field and in this binding.
    view = Utils.findRequiredView(source, R.id.viewPayInLine, "field 'viewPayInLine' and method 'paySelect'");
    target.viewPayInLine = view;
    payInLineView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main looper
    // re-enables them, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paySelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPayAfter, "field 'viewPayAfter' and method 'paySelect'");
    target.viewPayAfter = view;
    payAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paySelect(p0);
      }
    });
    // The address, send-time, coupon and commit views have no target field and are kept only here
    // to be unhooked later.
    view = Utils.findRequiredView(source, R.id.viewAddress, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSendTime, "method 'onClick'");
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHotPackage, "method 'onClick'");
    hotPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is kept in a local before super.unbind, so the fields below can still be cleared
   * through it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.tvUser = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSendTime = null;
    target.tvHotPackage = null;
    target.tvTotalMoney = null;
    target.tvYHMoney = null;
    target.tvSendMoney = null;
    target.tvSendYHMoney = null;
    target.tvAccountMoney = null;
    target.viewContainer = null;
    target.viewPayInLine = null;
    target.viewPayAfter = null;

    // Listeners are removed and references dropped so the views no longer point back at the
    // activity.
    payInLineView.setOnClickListener(null);
    payInLineView = null;
    payAfterView.setOnClickListener(null);
    payAfterView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    hotPackageView.setOnClickListener(null);
    hotPackageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
