/*
 * Connects SetPayPasswordAty's layout views to its fields and routes their events to its methods.
 * Both text fields forward afterTextChanged, both buttons forward clicks to onClick, and the
 * password grid is only assigned. The constructor does all the wiring against the source view, and
 * unbind reverses it. The views and watchers are also kept in this object's own fields, because
 * unbind clears the activity's fields first and still needs them to detach the listeners.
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
import com.jh.frame.views.ClearEditText;
import com.jh.views.gridpasswordview.GridPasswordView;

public class SetPayPasswordAty_ViewBinding<T extends SetPayPasswordAty> extends BaseActivity_ViewBinding<T> {
    private View etPhoneView;
    private TextWatcher etPhoneWatcher;
    private View etVerifyView;
    private TextWatcher etVerifyWatcher;
    private View btnSureView;
    private View btnVerifyCodeView;

    @UiThread
    public SetPayPasswordAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails if the id is missing from the layout. The description string
        // names what needed the view, so the error points to the field and method involved.
        view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterTextChanged'");
        // The activity's fields are protected and in the same package, which lets this class
        // assign them directly.
        target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
        etPhoneView = view;
        // Only afterTextChanged is forwarded. The other two callbacks are empty because the
        // activity reacts once per finished edit.
        etPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etPhoneWatcher);
        // The code field gets its own watcher instance so that each can be removed separately in
        // unbind, but both call the same activity method.
        view = Utils.findRequiredView(source, R.id.etVerify, "field 'etVerify' and method 'afterTextChanged'");
        target.etVerify = Utils.castView(view, R.id.etVerify, "field 'etVerify'", EditText.class);
        etVerifyView = view;
        etVerifyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etVerifyWatcher);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding, so a double tap
        // does not send two password requests.
        btnSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
        btnVerifyCodeView = view;
        btnVerifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // No event is bound for the grid, so only the field is set and nothing is kept for unbind.
        target.payPassword = Utils.findRequiredViewAsType(source, R.id.payPassword, "field 'payPassword'", GridPasswordView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        // Clearing these fields drops the activity's references to its views. Any later access to
        // them, such as from updateSureButton, would then meet null.
        target.etPhone = null;
        target.etVerify = null;
        target.btnSure = null;
        target.btnVerifyCode = null;
        target.payPassword = null;

        ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
        etPhoneWatcher = null;
        etPhoneView = null;
        ((TextView) etVerifyView).removeTextChangedListener(etVerifyWatcher);
        etVerifyWatcher = null;
        etVerifyView = null;

        // Removing the click listeners breaks the link from each view back to the activity, which
        // the anonymous listeners hold.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        btnVerifyCodeView.setOnClickListener(null);
        btnVerifyCodeView = null;
    }
}
