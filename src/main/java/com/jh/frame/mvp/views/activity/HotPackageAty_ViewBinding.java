/*
 * Looks up HotPackageAty's tab layout and view pager in the root view and assigns them to its
 * fields, failing when either is missing. unbind runs the base unbind first and then clears both
 * fields, so the activity keeps no view references.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class HotPackageAty_ViewBinding<T extends HotPackageAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HotPackageAty_ViewBinding(T target, View source) {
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
