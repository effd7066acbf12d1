/*
 * Binds the order detail layout's list, container and two buttons to an OrderDetailInfoActivity
 * and routes clicks on both buttons through a debouncing listener to handleClick. Each bound view
 * is required, and unbind clears the same fields and listeners that the constructor set.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class OrderDetailInfoActivity_ViewBinding<T extends OrderDetailInfoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These are held only so unbind can detach the listeners set on the two buttons.
     */
    private View btnDeleteView;
    private View btnCancelView;

    @UiThread
    public OrderDetailInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
        View view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'handleClick'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
        this.btnDeleteView = view;
        // This debounced listener lasts only until the activity's updateActionButtons replaces it with a
        // listener for the order's state.
        this.btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'handleClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        this.btnCancelView = view;
        // Both buttons share handleClick, which receives the clicked view to branch on.
        this.btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read first so the field clearing works even if super.unbind() drops the
        // base class's reference.
        T target = this.target;
        super.unbind();

        target.swipe_target = null;
        target.viewContainer = null;
        target.btnDelete = null;
        target.btnCancel = null;
        // Setting a null listener also removes whichever listener updateActionButtons installed
        // last on this button.
        this.btnDeleteView.setOnClickListener(null);
        this.btnDeleteView = null;
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
    }
}
