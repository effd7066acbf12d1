/*
 * Base for activities with a pull-to-refresh and load-more layout. Subclasses implement onRefresh
 * and onLoadMore and call stopRefreshing once data arrives. The spinners are also stopped when the
 * activity is destroyed.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.views.recycler.swipetoload.OnLoadMoreListener;
import com.jh.views.recycler.swipetoload.OnRefreshListener;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public abstract class BaseRefreshActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener
{
	/**
	 * Optional: stays null when the layout has no view with this id, and stopRefreshing then does
	 * nothing.
	 */
	@Nullable
	@BindView( R.id.swipeToLoadLayout )
	protected SwipeToLoadLayout swipeToLoadLayout;

	protected void stopRefreshing() {
		if( swipeToLoadLayout != null ) {
			if( swipeToLoadLayout.isRefreshing() )
				swipeToLoadLayout.setRefreshing( false );
			if( swipeToLoadLayout.isLoadingMore() )
				swipeToLoadLayout.setLoadingMore( false );
		}
	}

	@Override
	protected void onDestroy() {
		stopRefreshing();
		super.onDestroy();
	}
}
