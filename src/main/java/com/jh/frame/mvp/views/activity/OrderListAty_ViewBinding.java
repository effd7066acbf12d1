/*
 * Binds OrderListAty's tab strip and pager by id from its layout and clears both fields on unbind;
 * a missing id fails at bind time.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class OrderListAty_ViewBinding<T extends OrderListAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderListAty_ViewBinding(T target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
