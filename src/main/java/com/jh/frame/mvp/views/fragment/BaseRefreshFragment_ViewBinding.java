/*
 * Binds the swipe-to-load layout when the layout has one, and clears the field on unbind.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment_ViewBinding;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class BaseRefreshFragment_ViewBinding<T extends BaseRefreshFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public BaseRefreshFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findOptionalViewAsType leaves the field null when the id is missing, which is why
        // stopRefreshing checks for null.
        target.swipeToLoadLayout = Utils.findOptionalViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.swipeToLoadLayout = null;
    }
}
