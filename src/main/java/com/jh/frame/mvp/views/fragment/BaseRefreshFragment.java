/*
 * Base for fragments with an optional pull-to-refresh and load-more layout. Subclasses implement
 * onRefresh, may override the empty onLoadMore, and call stopRefreshing when a request ends.
 * onDestroy clears any indicator still showing.
 */
package com.jh.frame.mvp.views.fragment;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment;
import com.jh.views.recycler.swipetoload.OnLoadMoreListener;
import com.jh.views.recycler.swipetoload.OnRefreshListener;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

/**
 * 支持刷新的Fragment
 */
public abstract class BaseRefreshFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public void onLoadMore() {

    }

    /**
     * Does nothing when the layout is absent, and resets only the indicators that are currently
     * active.
     */
    protected void stopRefreshing() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        stopRefreshing();
        super.onDestroy();
    }
}
