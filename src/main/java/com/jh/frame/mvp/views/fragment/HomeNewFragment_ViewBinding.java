/*
 * Connects HomeNewFragment's annotated fields to views in its layout and sends clicks on the
 * address, message and search views to its single onClick method. The constructor finds each
 * required view, casts it to the field's type and installs a debouncing click listener. unbind
 * reverses this by clearing the fields and detaching the listeners.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;

public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> extends BaseRefreshFragment_ViewBinding<T> {
    /**
     * The clicked views are kept only so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View addressView;
    private View servicePhoneView;
    private View searchView;

    @UiThread
    public HomeNewFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout that
        // drops the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        addressView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap triggers onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvServicePhone, "field 'tvServicePhone' and method 'onClick'");
        target.tvServicePhone = Utils.castView(view, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the target's fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.tvAddress = null;
        target.tvServicePhone = null;
        target.tvSearch = null;
        target.swipe_target = null;
        target.ivBadge = null;
        // Detaching the listener drops the view's reference to the anonymous listener that holds
        // the fragment.
        addressView.setOnClickListener(null);
        addressView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
