/*
 * Contract shared by BaseActivity and BaseFragment for loading indicators, empty placeholders
 * inside a given container, and toasts.
 */
package com.jh.frame.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public interface BaseView{

    /**
     * In BaseActivity, a null loadingView shows a dialog instead of an inline view.
     */
    void showLoading(View loadingView, String msg);

    void hideLoading();

    void showEmptyView(View container, @DrawableRes int drawableId, @StringRes int stringId, @StringRes int explainId, View.OnClickListener jumpListener);

    void hideEmptyView();

    void showToast(String msg);
}
