/*
 * Shows the goods of one category in a two-column grid with pull-to-refresh and load-more.
 * loadData and onRefresh ask the presenter for a fresh first load; onLoadMore asks for more. Both
 * always pass categoryId and viewContainer. Results come back as GoodsListEvent1 over EventBus on
 * the main thread, so the activity is registered from onCreate to onDestroy, and handleGoodsList
 * updates the adapter.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.event.GoodsListEvent1;
import com.jh.frame.mvp.presenter.GoodsClassicAtyPresenter;
import com.jh.frame.mvp.views.adapter.HomeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsClassicAty extends BaseRefreshActivity
{
	public GoodsClassicAtyPresenter presenter;

	@BindView( R.id.swipe_target ) protected RecyclerView swipe_target;
	@BindView( R.id.viewContainer ) protected View         viewContainer;

	/**
	 * Taken from the intent extra keyed by this class's simple name, or 0 when it is absent; it is
	 * read before super.onCreate.
	 */
	private int         categoryId;
	private HomeAdapter adapter;

	@Override
	public void setupViews() {
		setContentView( R.layout.aty_goods_classic );
	}

	@Override
	public void setupListeners() {
		adapter = new HomeAdapter( categoryId );
		GridLayoutManager layoutManager = new GridLayoutManager( this, 2 );
		swipe_target.setLayoutManager( layoutManager );
		swipe_target.setAdapter( adapter );

		// Used without a null check, so this layout must contain swipeToLoadLayout even though the
		// base binding treats it as optional.
		swipeToLoadLayout.setOnRefreshListener( this );
		swipeToLoadLayout.setOnLoadMoreListener( this );
	}

	@Override
	protected void loadData() {
		presenter.loadGoods( viewContainer, true, categoryId );
	}

	@Override
	public void setupToolbar() {
		component.inject( this );
	}

	@Override
	public void setupStatus() {
		presenter.attachView( this );
	}

	@Override
	public void setupParams() {
		toolBar.setTitle( "好货" );
	}

	@Subscribe( threadMode = ThreadMode.MAIN )
	public void handleGoodsList( GoodsListEvent1 event ) {
		// Spinners stop on both success and failure, so a failed request does not leave the layout
		// stuck loading.
		stopRefreshing();
		if( event.isSuccess ) {
			if( event.isRefresh )
				adapter.setGoods( event.products );
			else
				adapter.appendGoods( event.products );
		} else {
			// A failed refresh empties the list, while a failed load-more keeps the goods already
			// shown.
			if( event.isRefresh )
				adapter.setGoods( null );
		}
	}

	@Override
	public void onRefresh() {
		presenter.loadGoods( viewContainer, true, categoryId );
	}

	@Override
	public void onLoadMore() {
		presenter.loadGoods( viewContainer, false, categoryId );
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		Intent intent = this.getIntent();
		if( intent.hasExtra( GoodsClassicAty.class.getSimpleName() ) ) {
			categoryId = intent.getIntExtra( GoodsClassicAty.class.getSimpleName(), 0 );
		}
		super.onCreate( savedInstanceState );
		EventBus.getDefault().register( this );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister( this );
	}
}
