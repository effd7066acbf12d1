/*
 * ButterKnife binding for BaseFragment. The constructor looks up the optional navigation bar in
 * the inflated root view and assigns navigationBar. unbind nulls that field and clears the target,
 * so calling unbind twice throws IllegalStateException.
 */
package com.jh.frame.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.views.NavigationBar;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup, so a layout without navigation_bar leaves navigationBar null.
    target.navigationBar = Utils.findOptionalViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;

    this.target = null;
  }
}
