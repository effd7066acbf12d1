/*
 * Binds AddressInfoAty1's four form views and forwards tvArea clicks to its onClick; unbind nulls
 * the fields and removes that one listener.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class AddressInfoAty1_ViewBinding<T extends AddressInfoAty1> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddressInfoAty1_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.etTelPhone, "field 'etTelPhone'", EditText.class);
    // tvArea is the only view with a click handler, so its uncast view is kept in areaView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // ivDefault is only read through isChecked when saving, so it gets no listener.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.etUser = null;
    target.etTelPhone = null;
    target.tvArea = null;
    target.ivDefault = null;

    // Removing the listener releases the target it captured.
    areaView.setOnClickListener(null);
    areaView = null;
  }

  private View areaView;
}
