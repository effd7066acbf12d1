/*
 * Fills the tab strip and pager fields by id and type after the base binding has run. unbind nulls
 * both fields after super.unbind, reading target first.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;
import com.jh.views.tablayout.VerticalTabLayout;

public class GoodsClassifyFragment_ViewBinding<T extends GoodsClassifyFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public GoodsClassifyFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tablayout = null;
        target.viewPager = null;
    }
}
