/*
 * Wires AccountAndSafeAty to its layout. The constructor finds four required rows by id, stores
 * the phone row in the activity's field, and gives every row a debouncing click listener that
 * forwards to the activity's onClick. Each row is also kept in a field of this binding, so unbind
 * can remove its listener and drop the reference after the base unbind has run.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class AccountAndSafeAty_ViewBinding<T extends AccountAndSafeAty> extends BaseActivity_ViewBinding<T> {

    private View alterTelPhoneView;

    private View alterPasswordView;

    private View helpView;

    private View payPasswordView;

    @UiThread
    public AccountAndSafeAty_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView throws if the id is absent from source, and the description string is
        // what that error message names.
        View view = Utils.findRequiredView(source, R.id.viewAlterTelPhone, "field 'viewAlterTelPhone' and method 'onClick'");
        target.viewAlterTelPhone = Utils.castView(view, R.id.viewAlterTelPhone, "field 'viewAlterTelPhone'", CustomTableCell.class);
        alterTelPhoneView = view;
        // DebouncingOnClickListener swallows rapid repeated clicks, so a double tap normally
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAlterPassword, "method 'onClick'");
        alterPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewHelp, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPayPassword, "method 'onClick'");
        payPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, so its fields can still be
        // cleared afterwards regardless of what the base unbind does to this.target.
        T target = this.target;

        super.unbind();

        target.viewAlterTelPhone = null;

        alterTelPhoneView.setOnClickListener(null);
        alterTelPhoneView = null;
        alterPasswordView.setOnClickListener(null);
        alterPasswordView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        payPasswordView.setOnClickListener(null);
        payPasswordView = null;
    }
}
