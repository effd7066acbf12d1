/*
 * Wires ForgetPwdAty's six view fields and its callbacks. Each of the four text fields gets its
 * own TextWatcher that forwards afterTextChanged to the activity. The save and verify-code buttons
 * get debounced click listeners that forward to onClick. Every view that carries a listener is
 * kept in a field together with its watcher, so unbind can detach exactly the listener that was
 * added. Unbind clears the activity's fields first and then removes the watchers and click
 * listeners.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.ClearEditText;
import com.jh.frame.views.PasswordInput;

public class ForgetPwdAty_ViewBinding<T extends ForgetPwdAty> extends BaseActivity_ViewBinding<T>
{
	/**
	 * Views and watchers are stored in pairs. removeTextChangedListener needs the same watcher
	 * instance that was added, so without these references the watcher could not be detached.
	 */
	private View etPhoneView;
	private TextWatcher etPhoneWatcher;
	private View etVerifyView;
	private TextWatcher etVerifyWatcher;
	private View etPasswordView;
	private TextWatcher etPasswordWatcher;
	private View etNewPasswordView;
	private TextWatcher etNewPasswordWatcher;
	private View btnSaveView;
	private View btnVerifyCodeView;

	@UiThread
	public ForgetPwdAty_ViewBinding( T target, View source ) {
		super( target, source );

		View view;
		// Required lookup: binding throws if the layout lacks this id, and the description names
		// both the field and the method that depend on it.
		view = Utils.findRequiredView( source, R.id.etPhone, "field 'etPhone' and method 'afterTextChanged'" );
		// castView checks the found view against ClearEditText and fails with the field name if it
		// is another type.
		target.etPhone = Utils.castView( view, R.id.etPhone, "field 'etPhone'", ClearEditText.class );
		this.etPhoneView = view;
		this.etPhoneWatcher = new TextWatcher()
		{
			// Only the after-change stage is forwarded to the activity; the before and during
			// callbacks are left empty.
			@Override
			public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void onTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void afterTextChanged( android.text.Editable p0 ) {
				target.afterTextChanged( p0 );
			}
		};
		// addTextChangedListener needs a TextView, so binding throws at this cast if the view is
		// not one.
		TextView textView = ( TextView ) view;
		textView.addTextChangedListener( this.etPhoneWatcher );

		view = Utils.findRequiredView( source, R.id.etVerify, "field 'etVerify' and method 'afterTextChanged'" );
		target.etVerify = Utils.castView( view, R.id.etVerify, "field 'etVerify'", EditText.class );
		this.etVerifyView = view;
		this.etVerifyWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void onTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void afterTextChanged( android.text.Editable p0 ) {
				target.afterTextChanged( p0 );
			}
		};
		// Reuses the local variable for the next field. Each field still gets its own watcher
		// instance, so each can be removed on its own.
		textView = ( TextView ) view;
		textView.addTextChangedListener( this.etVerifyWatcher );

		view = Utils.findRequiredView( source, R.id.etPassword, "field 'etPassword' and method 'afterTextChanged'" );
		target.etPassword = Utils.castView( view, R.id.etPassword, "field 'etPassword'", PasswordInput.class );
		this.etPasswordView = view;
		this.etPasswordWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void onTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void afterTextChanged( android.text.Editable p0 ) {
				target.afterTextChanged( p0 );
			}
		};
		textView = ( TextView ) view;
		textView.addTextChangedListener( this.etPasswordWatcher );

		view = Utils.findRequiredView( source, R.id.etNewPassword, "field 'etNewPassword' and method 'afterTextChanged'" );
		target.etNewPassword = Utils.castView( view, R.id.etNewPassword, "field 'etNewPassword'", PasswordInput.class );
		this.etNewPasswordView = view;
		this.etNewPasswordWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void onTextChanged( CharSequence p0, int p1, int p2, int p3 ) {
			}

			@Override
			public void afterTextChanged( android.text.Editable p0 ) {
				target.afterTextChanged( p0 );
			}
		};
		textView = ( TextView ) view;
		textView.addTextChangedListener( this.etNewPasswordWatcher );

		view = Utils.findRequiredView( source, R.id.btnSave, "field 'btnSave' and method 'onClick'" );
		target.btnSave = Utils.castView( view, R.id.btnSave, "field 'btnSave'", Button.class );
		this.btnSaveView = view;
		// Both buttons call the same onClick, which tells them apart by view id. Debouncing
		// ignores a second tap that follows too closely.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 ) {
				target.onClick( p0 );
			}
		} );

		view = Utils.findRequiredView( source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'" );
		target.btnVerifyCode = Utils.castView( view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class );
		this.btnVerifyCodeView = view;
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
		// Taken before super.unbind(), so the fields below are cleared through this copy whatever
		// the base does with its own reference.
		T target = this.target;

		super.unbind();

		target.etPhone = null;
		target.etVerify = null;
		target.etPassword = null;
		target.etNewPassword = null;
		target.btnSave = null;
		target.btnVerifyCode = null;

		// Listeners are removed through the stored views, not the activity fields just nulled, so
		// clearing those fields first does not get in the way.
		TextView textView = ( TextView ) this.etPhoneView;
		textView.removeTextChangedListener( this.etPhoneWatcher );
		this.etPhoneWatcher = null;
		this.etPhoneView = null;

		textView = ( TextView ) this.etVerifyView;
		textView.removeTextChangedListener( this.etVerifyWatcher );
		this.etVerifyWatcher = null;
		this.etVerifyView = null;

		textView = ( TextView ) this.etPasswordView;
		textView.removeTextChangedListener( this.etPasswordWatcher );
		this.etPasswordWatcher = null;
		this.etPasswordView = null;

		textView = ( TextView ) this.etNewPasswordView;
		textView.removeTextChangedListener( this.etNewPasswordWatcher );
		this.etNewPasswordWatcher = null;
		this.etNewPasswordView = null;

		this.btnSaveView.setOnClickListener( null );
		this.btnSaveView = null;

		this.btnVerifyCodeView.setOnClickListener( null );
		this.btnVerifyCodeView = null;
	}
}
