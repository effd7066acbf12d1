/*
 * Binds RechargeAty's views by id and wires two callbacks. A TextWatcher forwards afterTextChanged
 * to the activity's afterTextChanged, and a debounced click listener on btnRecharge calls
 * onCharge. The watcher, and the views carrying it and the listener, are kept in fields because
 * unbind must remove exactly those instances. Without that, callbacks could still reach the
 * activity after its view fields are cleared.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.MaxRecyclerView;

public class RechargeAty_ViewBinding<T extends RechargeAty> extends BaseActivity_ViewBinding<T> {
  private View etOtherMoneyView;

  /**
   * The same instance that the constructor adds; removeTextChangedListener needs it to detach this
   * watcher.
   */
  private TextWatcher etOtherMoneyViewTextWatcher;

  private View chargeButtonView;

  @UiThread
  public RechargeAty_ViewBinding(final T target, View source) {
    super(target, source);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etOtherMoney, "field 'etOtherMoney' and method 'afterTextChanged'");
    target.etOtherMoney = Utils.castView(view, R.id.etOtherMoney, "field 'etOtherMoney'", EditText.class);
    etOtherMoneyView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the activity
    // asks for; the other two methods stay empty.
    etOtherMoneyViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOtherMoneyViewTextWatcher);
    // The description string names both the field and the method bound to this id, and labels the
    // error raised if the view is missing from source.
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onCharge'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    chargeButtonView = view;
    // Debouncing filters rapid repeated taps, so one tap gives a single onCharge call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharge(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Holding the target in a local before super.unbind keeps the nulling below on the same
    // activity.
    T target = this.target;
    super.unbind();
    target.recyclerView = null;
    target.etOtherMoney = null;
    target.btnRecharge = null;

    ((TextView) etOtherMoneyView).removeTextChangedListener(etOtherMoneyViewTextWatcher);
    // The watcher has just been detached from the view, so edits no longer reach the activity, and
    // both references can be dropped.
    etOtherMoneyViewTextWatcher = null;
    etOtherMoneyView = null;

    // Removing the click listener stops btnRecharge from calling onCharge once the binding is
    // gone.
    chargeButtonView.setOnClickListener(null);
    chargeButtonView = null;
  }
}
