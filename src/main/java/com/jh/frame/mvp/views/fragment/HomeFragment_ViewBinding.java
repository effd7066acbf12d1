/*
 * Binds HomeFragment's view fields to the layout and sends clicks on tvAddress, tvServicePhone and
 * tvSearch to its onClick. Each clickable view is looked up once and cast for its field. It is
 * also kept in a private field and given a DebouncingOnClickListener, which drops rapid repeated
 * taps. unbind nulls the fragment's fields after super.unbind, then removes the three listeners
 * through the kept references, so the views no longer hold the fragment.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.views.MarqueeView;
import com.jh.views.banner.ConvenientBanner;
import com.jh.views.recycler.MaxRecyclerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseRefreshFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners once the fragment's fields are null.
     */
    private View tvAddressClick;
    private View tvServicePhoneClick;
    private View tvSearchClick;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.viewTitleBar = Utils.findRequiredView(source, R.id.viewTitleBar, "field 'viewTitleBar'");
        View view;
        // The lookup fails with a message naming both the field and the click method when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        tvAddressClick = view;
        // target is final so the listener can capture it. Every click goes to the one onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvServicePhone, "field 'tvServicePhone' and method 'onClick'");
        target.tvServicePhone = Utils.castView(view, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        tvServicePhoneClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The remaining fields have no click handlers and are only found by id and checked for
        // type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recyclerMenu, "field 'recyclerMenu'", RecyclerView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recyclerHot, "field 'recyclerHot'", MaxRecyclerView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
        target.viewCX = Utils.findRequiredView(source, R.id.viewCX, "field 'viewCX'");
    }

    @Override
    public void unbind() {
        // target is read before super.unbind runs.
        T target = this.target;
        super.unbind();
        target.viewTitleBar = null;
        target.tvAddress = null;
        target.tvServicePhone = null;
        target.tvSearch = null;
        target.banner = null;
        target.recyclerMenu = null;
        target.marqueeView = null;
        target.recyclerHot = null;
        target.viewContainer = null;
        target.viewCX = null;

        // The saved view references are used here because the matching target fields were just set
        // to null.
        tvAddressClick.setOnClickListener(null);
        tvAddressClick = null;
        tvServicePhoneClick.setOnClickListener(null);
        tvServicePhoneClick = null;
        tvSearchClick.setOnClickListener(null);
        tvSearchClick = null;
    }
}
