/*
 * Fills BaseRefreshActivity's swipeToLoadLayout during binding and clears it on unbind. Subclass
 * bindings extend this one, so this lookup runs before their own lookups.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

public class BaseRefreshActivity_ViewBinding<T extends BaseRefreshActivity> extends BaseActivity_ViewBinding<T>
{
	@UiThread
	public BaseRefreshActivity_ViewBinding( T target, View source ) {
		super( target, source );
		// Optional lookup: if the view is missing, the field is left null instead of binding
		// failing.
		target.swipeToLoadLayout = Utils.findOptionalViewAsType( source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class );
	}

	@Override
	public void unbind() {
		final T target = this.target;

		super.unbind();

		target.swipeToLoadLayout = null;
	}
}
