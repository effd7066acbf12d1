/*
 * Binds ClassifyFragment's phone and search text views, with debounced clicks forwarded to
 * onClick, plus its tab layout and pager. unbind undoes all of it.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> extends BaseFragment_ViewBinding<T> {
    private View servicePhoneView;
    private View searchView;

    @UiThread
    public ClassifyFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Both clickable views are required and type-checked as TextView; a missing id or a wrong
        // type makes binding fail at this point.
        View view = Utils.findRequiredView(source, R.id.tvServicePhone, "field 'tvServicePhone' and method 'onClick'");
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

        // These two have no listener, so the binding keeps no reference to them beyond the
        // fragment fields.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tvServicePhone = null;
        target.tvSearch = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Listeners are detached through the binding's own references, because the fragment's
        // fields are already null at this point.
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
