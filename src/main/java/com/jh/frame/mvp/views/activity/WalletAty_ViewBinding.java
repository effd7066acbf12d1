/*
 * Binds the balance text, history header, recharge button and recycler view of a WalletAty, and
 * wires the button to onRecharge through a debouncing listener. unbind undoes both. Only the
 * button needs a kept reference, since it is the only view with a listener to remove.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.MaxRecyclerView;

public class WalletAty_ViewBinding<T extends WalletAty> extends BaseActivity_ViewBinding<T> {
    private View btnCZView;

    @UiThread
    public WalletAty_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // shows up as soon as the activity binds.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCZ, "field 'btnCZ' and method 'onRecharge'");
        target.btnCZ = Utils.castView(view, R.id.btnCZ, "field 'btnCZ'", Button.class);
        btnCZView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecharge(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the four fields can be nulled afterwards, whatever the
        // parent does to this.target.
        T target = this.target;

        super.unbind();
        target.tvMoney = null;
        target.tvHistory = null;
        target.btnCZ = null;
        target.recyclerView = null;

        // Clearing the listener stops a click on a view that outlives the binding from reaching
        // onRecharge on a torn-down activity.
        btnCZView.setOnClickListener(null);
        btnCZView = null;
    }
}
