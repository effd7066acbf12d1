/*
 * Binds ServiceCenterAty's four table cells to its fields and sends clicks from those cells and
 * from the share view to the activity's single onClick, passing the tapped view so the activity
 * can switch on its id. Every click listener debounces rapid repeated taps. unbind nulls the four
 * fields and detaches all five listeners, which is why each clickable view is kept in its own
 * field here.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class ServiceCenterAty_ViewBinding<T extends ServiceCenterAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View serviceItemView;

  private View sellRuleView;

  private View expressRuleView;

  private View aboutUsView;

  private View shareView;

  @UiThread
  public ServiceCenterAty_ViewBinding(final T target, View view) {
    super(target, view);

    // One lookup serves both the field and the click binding; the view is then cast to
    // CustomTableCell.
    View serviceItemRaw = Utils.findRequiredView(view, R.id.viewServiceItem, "field 'viewServiceItem' and method 'onClick'");
    target.viewServiceItem = Utils.castView(serviceItemRaw, R.id.viewServiceItem, "field 'viewServiceItem'", CustomTableCell.class);
    serviceItemView = serviceItemRaw;
    serviceItemRaw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View sellRuleRaw = Utils.findRequiredView(view, R.id.viewSellRule, "field 'viewSellRule' and method 'onClick'");
    target.viewSellRule = Utils.castView(sellRuleRaw, R.id.viewSellRule, "field 'viewSellRule'", CustomTableCell.class);
    sellRuleView = sellRuleRaw;
    sellRuleRaw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View expressRuleRaw = Utils.findRequiredView(view, R.id.viewExpressRule, "field 'viewExpressRule' and method 'onClick'");
    target.viewExpressRule = Utils.castView(expressRuleRaw, R.id.viewExpressRule, "field 'viewExpressRule'", CustomTableCell.class);
    expressRuleView = expressRuleRaw;
    expressRuleRaw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View aboutUsRaw = Utils.findRequiredView(view, R.id.viewAboutUs, "field 'viewAboutUs' and method 'onClick'");
    target.viewAboutUs = Utils.castView(aboutUsRaw, R.id.viewAboutUs, "field 'viewAboutUs'", CustomTableCell.class);
    aboutUsView = aboutUsRaw;
    aboutUsRaw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The share view has no field on the activity, so it is looked up only to attach its click
    // listener.
    shareView = Utils.findRequiredView(view, R.id.viewShare, "method 'onClick'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.viewServiceItem = null;
    target.viewSellRule = null;
    target.viewExpressRule = null;
    target.viewAboutUs = null;

    // Detaching listeners drops the anonymous listeners' references to the activity; the views are
    // then released.
    serviceItemView.setOnClickListener(null);
    serviceItemView = null;
    sellRuleView.setOnClickListener(null);
    sellRuleView = null;
    expressRuleView.setOnClickListener(null);
    expressRuleView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
