/*
 * Shows a set of CustomTableCell2 cells and fills an empty address cell from location updates.
 * loadData starts the location helper only while the address cell has no text. Each LocationEvent
 * delivered on the main thread over EventBus then writes the first non-null location's address
 * into that cell and stops the helper. The activity is registered on EventBus from onCreate until
 * onDestroy, so location events outside that span are not received.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.event.LocationEvent;
import com.jh.frame.views.CustomTableCell2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeAccountAty extends BaseActivity
{
	@BindView( R.id.viewShopLogo ) protected CustomTableCell2 viewShopLogo;
	@BindView( R.id.viewAccount ) protected CustomTableCell2 viewAccount;
	@BindView( R.id.viewShopName ) protected CustomTableCell2 viewShopName;
	@BindView( R.id.viewShopOwner ) protected CustomTableCell2 viewShopOwner;
	@BindView( R.id.viewShopAddress ) protected CustomTableCell2 viewShopAddress;
	@BindView( R.id.viewShopTag ) protected CustomTableCell2 viewShopTag;

	@Override
	public void setupViews() {
		setContentView( R.layout.aty_changed_account );
	}

	@Override
	public void setupListeners() {}

	@Override
	protected void loadData() {
		// A non-empty address means no lookup is needed, so in that case the helper is never
		// started.
		if( TextUtils.isEmpty( viewShopAddress.getDesc() ) )
			component.getLocationHelper().start();
	}

	@Override
	public void setupToolbar() {
		component.inject( this );
	}

	@Override
	public void setupStatus() {}

	@Override
	public void setupParams() {
		toolBar.setTitle( R.string.edit_shop_info );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
	}

	@OnClick( R.id.viewShopTag )
	public void onClick( View v ) {
		switch( v.getId() ) {
		default:

		}
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		EventBus.getDefault().register( this );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister( this );
	}

	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onLocationReceived( LocationEvent event ) {
		// Both checks matter. Once an address is set, later events are ignored. An event without a
		// location leaves the helper running for another attempt.
		if( TextUtils.isEmpty( viewShopAddress.getDesc() ) && event.location != null ) {
			viewShopAddress.setDesc( event.location.getAddress() );
			component.getLocationHelper().stop();
		}
	}
}
