/*
 * Binds NewShoppingCartFragment's view fields to its inflated layout with ButterKnife, after the
 * base binding has bound its own fields. Clicks on btnAccounts and btnLogin are routed to the
 * fragment's onClick through debouncing listeners. unbind calls the base unbind, nulls every field
 * set here and detaches both click listeners. Each lookup is required, so a layout missing one of
 * these ids fails at bind time with a message naming the field.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class NewShoppingCartFragment_ViewBinding<T extends NewShoppingCartFragment> extends BaseRefreshFragment_ViewBinding<T> {

    @UiThread
    public NewShoppingCartFragment_ViewBinding(final T target, View source) {
        super(target, source);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        // The clickable views are looked up once and kept in accountsButtonView and
        // loginButtonView, so unbind can remove their listeners later.
        View view = Utils.findRequiredView(source, R.id.btnAccounts, "field 'btnAccounts' and method 'onClick'");
        target.btnAccounts = Utils.castView(view, R.id.btnAccounts, "field 'btnAccounts'", Button.class);
        accountsButtonView = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbSelectAll = Utils.findRequiredViewAsType(source, R.id.rbSelectAll, "field 'rbSelectAll'", CheckBox.class);
        // The recyclerView field is bound to the swipe_target id, not to an id named after the
        // field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
        target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewCart = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart'");
        target.viewLogin = Utils.findRequiredView(source, R.id.viewLogin, "field 'viewLogin'");
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is captured before super.unbind, so the fields below can still be nulled even if
        // the base clears its own reference.
        T target = this.target;
        super.unbind();

        target.swipeToLoadLayout = null;
        target.tvMoney = null;
        target.btnAccounts = null;
        target.rbSelectAll = null;
        target.recyclerView = null;
        target.viewContainer = null;
        target.viewBottom = null;
        target.btnLogin = null;
        target.viewCart = null;
        target.viewLogin = null;
        target.tvDesc = null;

        // Removing the listeners drops their hold on the fragment through the captured target.
        accountsButtonView.setOnClickListener(null);
        accountsButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }

    private View accountsButtonView;
    private View loginButtonView;
}
