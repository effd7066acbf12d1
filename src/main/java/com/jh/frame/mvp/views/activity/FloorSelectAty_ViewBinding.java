/*
 * Binds FloorSelectAty's recyclerView to the required view with that id, failing binding if it is
 * absent, and nulls the field on unbind after the base binding is released.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class FloorSelectAty_ViewBinding<T extends FloorSelectAty> extends BaseActivity_ViewBinding<T>
{
	@UiThread
	public FloorSelectAty_ViewBinding( T target, View source ) {
		super( target, source );
		target.recyclerView = Utils.findRequiredViewAsType( source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class );
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.recyclerView = null;
	}
}
