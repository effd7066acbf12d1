/*
 * Banner page contract: both calls receive a context, so a page can inflate its view in createView
 * and look up resources while binding.
 */
package com.jh.views.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view, bindView shows the item at that position.
 */
public interface BannerPageHolder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
