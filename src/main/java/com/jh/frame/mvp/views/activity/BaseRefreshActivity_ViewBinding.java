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
	public BaseRefreshActivity_ViewBinding( T activity, View view ) {
		super( activity, view );
		activity.swipeToLoadLayout = Utils.findOptionalViewAsType( view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class );
	}

	@Override
	public void unbind() {
		final T target = this.target;

		super.unbind();

		target.swipeToLoadLayout = null;
	}
}
