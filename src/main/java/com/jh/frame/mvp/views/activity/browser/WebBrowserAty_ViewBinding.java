/*
 * Binds WebBrowserAty's mWebView and pBar to the R.id.webView and R.id.pBar views under source
 * after the base binding, failing if either view is missing or of another type. unbind runs the
 * base unbind first, then clears both fields.
 */
package com.jh.frame.mvp.views.activity.browser;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.BaseWebView;

public class WebBrowserAty_ViewBinding<T extends WebBrowserAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WebBrowserAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BaseWebView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mWebView = null;
    target.pBar = null;
  }
}
