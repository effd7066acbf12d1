/*
 * Fills three SplashAty view fields from the layout and sets them back to null on unbind.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class SplashAty_ViewBinding<T extends SplashAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SplashAty_ViewBinding(T target, View source) {
    super(target, source);

    // Optional lookups return null instead of failing when an id is absent from the layout, so
    // SplashAty must cope with tvTimes, viewPager and img being null.
    target.tvTimes = Utils.findOptionalViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.img = Utils.findOptionalViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override public void unbind() {
    // Kept in a local because the base unbind runs first; the fields are cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvTimes = null;
    target.viewPager = null;
    target.img = null;
  }
}
