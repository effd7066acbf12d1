/*
 * Binds AlterAccountAty's edit_info field to the required MultiEditInputView with that id, after
 * the base binding has run, and sets that field back to null on unbind.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.MultiEditInputView;

public class AlterAccountAty_ViewBinding<T extends AlterAccountAty> extends BaseActivity_ViewBinding<T>
{
	@UiThread
	public AlterAccountAty_ViewBinding( T target, View source ) {
		super( target, source );
		target.edit_info = Utils.findRequiredViewAsType( source, R.id.edit_info, "field 'edit_info'", MultiEditInputView.class );
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.edit_info = null;
	}
}
