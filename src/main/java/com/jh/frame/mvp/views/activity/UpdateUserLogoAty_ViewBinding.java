/*
 * Binds the four table cells of an UpdateUserLogoAty to views in the source layout and routes
 * clicks on the logo, tag and referral cells to the activity's onClick. unbind reverses all of it.
 * The clickable views are kept in private fields because unbind must clear their listeners after
 * the target's fields are nulled.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class UpdateUserLogoAty_ViewBinding<T extends UpdateUserLogoAty> extends BaseActivity_ViewBinding<T> {
    private View shopLogoView;
    private View shopTagView;
    private View tjView;

    @UiThread
    public UpdateUserLogoAty_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // findRequiredView throws when the id is missing from the layout, so a layout without
        // viewShopLogo fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.viewShopLogo, "field 'viewShopLogo' and method 'onClick'");
        target.viewShopLogo = Utils.castView(view, R.id.viewShopLogo, "field 'viewShopLogo'", CustomTableCell.class);
        shopLogoView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewAccount only displays the username, so it gets no listener.
        target.viewAccount = Utils.findRequiredViewAsType(source, R.id.viewAccount, "field 'viewAccount'", CustomTableCell.class);
        view = Utils.findRequiredView(source, R.id.viewShopTag, "field 'viewShopTag' and method 'onClick'");
        target.viewShopTag = Utils.castView(view, R.id.viewShopTag, "field 'viewShopTag'", CustomTableCell.class);
        shopTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewTj, "field 'viewTj' and method 'onClick'");
        target.viewTj = Utils.castView(view, R.id.viewTj, "field 'viewTj'", CustomTableCell.class);
        tjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local first, so the cleanup below does not depend on what super.unbind does
        // to this.target.
        T target = this.target;

        super.unbind();
        target.viewShopLogo = null;
        target.viewAccount = null;
        target.viewShopTag = null;
        target.viewTj = null;

        // Listeners are removed so that views outliving the binding stop calling into the
        // activity.
        shopLogoView.setOnClickListener(null);
        shopLogoView = null;
        shopTagView.setOnClickListener(null);
        shopTagView = null;
        tjView.setOnClickListener(null);
        tjView = null;

    }
}
