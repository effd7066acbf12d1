/*
 * Connects AboutUsAty's annotated fields to its layout. The constructor runs the base binding,
 * then looks up tvVersion and ivLogo by id in source. unbind clears both fields so the activity
 * stops holding the views.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class AboutUsAty_ViewBinding<T extends AboutUsAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AboutUsAty_ViewBinding(T target, View source) {
    super(target, source);

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvVersion = null;
    target.ivLogo = null;
  }
}
