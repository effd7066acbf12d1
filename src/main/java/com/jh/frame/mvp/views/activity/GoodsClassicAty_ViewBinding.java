/*
 * Extends BaseRefreshActivity's binding, so swipeToLoadLayout is looked up first. It then binds
 * GoodsClassicAty's required recycler and container views and nulls them after the base unbind.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;

public class GoodsClassicAty_ViewBinding<T extends GoodsClassicAty> extends BaseRefreshActivity_ViewBinding<T>
{
	@UiThread
	public GoodsClassicAty_ViewBinding( T target, View source ) {
		super( target, source );
		target.swipe_target = Utils.findRequiredViewAsType( source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class );
		// viewContainer is bound as a plain View, so no type cast or check applies to it.
		target.viewContainer = Utils.findRequiredView( source, R.id.viewContainer, "field 'viewContainer'" );
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.swipe_target = null;
		target.viewContainer = null;
	}
}
