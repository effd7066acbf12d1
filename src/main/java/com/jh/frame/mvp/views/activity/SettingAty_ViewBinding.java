/*
 * Connects SettingAty's clear-cache cell and exit button to its fields. Clicks on these two and on
 * the account row go to its onClick. unbind clears the fields and detaches all three click
 * listeners using the views stored here.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class SettingAty_ViewBinding<T extends SettingAty> extends BaseActivity_ViewBinding<T> {
    private View viewClearCacheView;
    private View btnExistView;
    private View viewCheckUpdateView;

    @UiThread
    public SettingAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.viewClearCache, "field 'viewClearCache' and method 'onClick'");
        target.viewClearCache = Utils.castView(view, R.id.viewClearCache, "field 'viewClearCache'", CustomTableCell.class);
        viewClearCacheView = view;
        // All three listeners forward to the same onClick, which tells the sources apart by view
        // id.
        viewClearCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExist, "field 'btnExist' and method 'onClick'");
        target.btnExist = Utils.castView(view, R.id.btnExist, "field 'btnExist'", Button.class);
        btnExistView = view;
        btnExistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The account row has no field in the activity, so its view is kept only here so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.viewCheckUpdate, "method 'onClick'");
        viewCheckUpdateView = view;
        viewCheckUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.viewClearCache = null;
        target.btnExist = null;

        viewClearCacheView.setOnClickListener(null);
        viewClearCacheView = null;
        btnExistView.setOnClickListener(null);
        btnExistView = null;
        viewCheckUpdateView.setOnClickListener(null);
        viewCheckUpdateView = null;
    }
}
