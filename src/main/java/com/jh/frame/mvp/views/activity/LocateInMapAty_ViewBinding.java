/*
 * Binds LocateInMapAty's map, info field and city label to views in the inflated layout and wires
 * two callbacks. Every finished edit of the info field goes to the activity's afterTextChanged,
 * and debounced clicks on the city label go to handleClick. The constructor does all lookups and
 * hooks, and unbind reverses them. It clears the activity's fields and detaches both listeners so
 * the views stop holding the activity through them.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class LocateInMapAty_ViewBinding<T extends LocateInMapAty> extends BaseActivity_ViewBinding<T> {
  private TextWatcher tvInfoWatcher;
  private View tvInfoView;
  private View tvCityView;

  @UiThread
  public LocateInMapAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    View view;
    // The required lookup throws if the layout lacks this id, and the quoted text names what was
    // being bound in that error.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'afterTextChanged'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", EditText.class);
    tvInfoView = view;
    // The watcher is kept in a field because removeTextChangedListener in unbind needs the very
    // same instance.
    tvInfoWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvInfoWatcher);
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'handleClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override public void unbind() {
    // Read into a local before super.unbind() so the clearing below does not depend on what the
    // superclass leaves in this.target.
    T target = this.target;

    super.unbind();

    target.map = null;
    target.tvInfo = null;
    target.tvCity = null;

    ((TextView) tvInfoView).removeTextChangedListener(tvInfoWatcher);
    tvInfoWatcher = null;
    tvInfoView = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
