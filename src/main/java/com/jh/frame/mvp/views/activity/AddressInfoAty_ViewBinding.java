/*
 * Binds AddressInfoAty's six form views and sends clicks on tvArea and tvStreet to its single
 * onClick, which switches on the view id. The two clickable views are kept in areaView and
 * streetView, so unbind can remove their listeners after clearing the target's fields.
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

public class AddressInfoAty_ViewBinding<T extends AddressInfoAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddressInfoAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.etTelPhone, "field 'etTelPhone'", EditText.class);
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // tvStreet shares onClick with tvArea; the handler chooses the street dialog by view id.
    view = Utils.findRequiredView(source, R.id.tvStreet, "field 'tvStreet' and method 'onClick'");
    target.tvStreet = Utils.castView(view, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // etDetail and ivDefault are bound without listeners because their values are only read when
    // saving.
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.etUser = null;
    target.etTelPhone = null;
    target.tvArea = null;
    target.tvStreet = null;
    target.etDetail = null;
    target.ivDefault = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    areaView.setOnClickListener(null);
    areaView = null;
    streetView.setOnClickListener(null);
    streetView = null;
  }

  private View areaView;
  private View streetView;
}
