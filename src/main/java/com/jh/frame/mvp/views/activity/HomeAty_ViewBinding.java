/*
 * Binds HomeAty's tab host from the given root view when constructed, and unbind calls the base
 * unbind and then clears that field.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v4.app.MyFragmentTabHost;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.base.BaseActivity_ViewBinding;

public class HomeAty_ViewBinding<T extends HomeAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HomeAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", MyFragmentTabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTabHost = null;
  }
}
