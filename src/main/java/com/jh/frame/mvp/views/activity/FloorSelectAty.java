/*
 * Lets the user pick a floor from a three-column grid. The choice is sent back by posting an
 * UpdateFloorEvent on EventBus when the toolbar's right-side text action is tapped, and the screen
 * then closes. An initial selection may arrive in the "floor" intent extra: onCreate stores it and
 * setupListeners passes it to the newly built adapter.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.event.UpdateFloorEvent;
import com.jh.frame.mvp.views.adapter.FloorAdapter;

import org.greenrobot.eventbus.EventBus;

public class FloorSelectAty extends BaseActivity
{
	@BindView( R.id.recyclerView )
	protected RecyclerView recyclerView;
	private FloorAdapter adapter = null;
	/**
	 * Empty means no preselection, and setupListeners then leaves the adapter's own default
	 * selection untouched.
	 */
	private String selectedFloor = "";

	@Override
	public void setupViews() {
		setContentView( R.layout.aty_floor_selector );
	}

	@Override
	public void setupListeners() {
		GridLayoutManager layoutManager = new GridLayoutManager( this, 3 );
		recyclerView.setLayoutManager( layoutManager );
		adapter = new FloorAdapter();
		recyclerView.setAdapter( adapter );

		if( !TextUtils.isEmpty( selectedFloor ) )
			adapter.setSelectedFloor( selectedFloor );
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void setupToolbar() {

	}

	@Override
	public void setupStatus() {

	}

	@Override
	public void setupParams() {
		toolBar.setTitle( "选择楼层" );
		toolBar.setRightText( "保存", new View.OnClickListener()
		{
			@Override
			public void onClick( View v ) {
				// Posts whatever the adapter holds as selected at tap time, even if the user
				// changed nothing.
				EventBus.getDefault().post( new UpdateFloorEvent( adapter.getSelectedFloor() ) );
				finish();
			}
		} );
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		Intent intent = getIntent();
		if( intent.hasExtra( "floor" ) )
			selectedFloor = intent.getStringExtra( "floor" );
		super.onCreate( savedInstanceState );
	}
}
