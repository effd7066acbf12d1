/*
 * Connects ChangeAccountAty's six cell fields to their views and routes clicks on the viewShopTag
 * cell to the activity's onClick. Unbind reverses both: it nulls the fields and detaches the click
 * listener.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell2;

public class ChangeAccountAty_ViewBinding<T extends ChangeAccountAty> extends BaseActivity_ViewBinding<T>
{
	/**
	 * Kept so unbind can remove the click listener from the same view it was set on.
	 */
	private View viewShopTagView;

	@UiThread
	public ChangeAccountAty_ViewBinding( T target, View source ) {
		super( target, source );

		target.viewShopLogo = Utils.findRequiredViewAsType( source, R.id.viewShopLogo, "field 'viewShopLogo'", CustomTableCell2.class );
		target.viewAccount = Utils.findRequiredViewAsType( source, R.id.viewAccount, "field 'viewAccount'", CustomTableCell2.class );
		target.viewShopName = Utils.findRequiredViewAsType( source, R.id.viewShopName, "field 'viewShopName'", CustomTableCell2.class );
		target.viewShopOwner = Utils.findRequiredViewAsType( source, R.id.viewShopOwner, "field 'viewShopOwner'", CustomTableCell2.class );
		target.viewShopAddress = Utils.findRequiredViewAsType( source, R.id.viewShopAddress, "field 'viewShopAddress'", CustomTableCell2.class );

		View view;
		// Each required lookup throws when the id is absent from the layout, so a missing cell
		// fails at bind time rather than on first use.
		view = Utils.findRequiredView( source, R.id.viewShopTag, "field 'viewShopTag' and method 'onClick'" );
		target.viewShopTag = Utils.castView( view, R.id.viewShopTag, "field 'viewShopTag'", CustomTableCell2.class );
		this.viewShopTagView = view;
		// DebouncingOnClickListener drops a click that comes right after another, so a double tap
		// reaches onClick once.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 ) {
				target.onClick( p0 );
			}
		} );
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.viewShopLogo = null;
		target.viewAccount = null;
		target.viewShopName = null;
		target.viewShopOwner = null;
		target.viewShopAddress = null;
		target.viewShopTag = null;

		this.viewShopTagView.setOnClickListener( null );
		this.viewShopTagView = null;
	}
}
