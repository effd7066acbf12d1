/*
 * Password reset screen with two modes chosen by requestType. Mode 1 posts to the forgot-password
 * endpoint and opens LoginAty after success; any other mode posts to the update-password endpoint
 * and just closes. The user first requests an SMS code, which on success disables the code button
 * and hands it to verifyCodeTimer for a countdown, then enters the code and a password twice.
 * Every text change in the four fields recomputes whether Save is enabled, and both network
 * actions recheck the phone number before sending.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.presenter.ForgetPwdImpl;
import com.jh.frame.views.ClearEditText;
import com.jh.frame.views.PasswordInput;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

public class ForgetPwdAty extends BaseActivity
{
	@BindView( R.id.etPhone ) protected ClearEditText etPhone;
	@BindView( R.id.etVerify ) protected EditText     etVerify;
	@BindView( R.id.etPassword ) protected PasswordInput etPassword;
	@BindView( R.id.etNewPassword ) protected PasswordInput etNewPassword;
	@BindView( R.id.btnSave ) protected Button btnSave;
	@BindView( R.id.btnVerifyCode ) protected Button btnVerifyCode;

	protected ForgetPwdImpl verifyCodeTimer;
	/**
	 * Stays 1 unless the intent carries an int under this class's simple name; onCreate reads it
	 * before calling super.onCreate.
	 */
	private   int           requestType = 1;

	private void savePassword() {
		String phone = etPhone.getText().toString();
		if( !isValidPhone( phone ) ) {
			showToast( "请输入正确的手机号码〜" );
			return;
		}
		// Only mode 1 uses the first endpoint. Every other value, including the 2 default in
		// onCreate, uses the second.
		String url = requestType == 1 ? "https://shop.example:9999/supermarketClientTest/login/forgetPassword.do"
				: "https://shop.example:9999/supermarketClientTest/login/updatePassword.do";
		RequestParams params = buildRequestParams();
		params.put( "telphone", phone );
		params.put( "type", "loginPassword" );
		params.put( "smsCode", etVerify.getText().toString() );
		// Only the first password field is sent. The second one is used only for the match check
		// in updateSaveButtonState.
		params.put( "newPassword", etPassword.getText().toString() );
		NetRequest.request( "post", url, params, new ResultCallback<BaseResponse>()
		{
			@Override
			public void onSuccess( BaseResponse response ) {
				if( response.isSuccess() ) {
					showToast( "保存完成" );
					// finish() only marks the activity to close, so in mode 1 the login screen is
					// still started from here.
					finish();
					if( requestType == 1 ) {
						Intent intent = new Intent( ForgetPwdAty.this, LoginAty.class );
						startActivity( intent );
					}
				} else {
					// A response that arrives but reports failure is routed to onFailure, so the
					// server's message is shown as a toast just like a network error.
					onFailure( new RuntimeException( response.message ) );
				}
			}

			@Override
			public void onFailure( Throwable e ) {
				showToast( e.getMessage() );
			}
		}, BaseResponse.class );
	}

	public static boolean isValidPhone( String phone ) {
		// Accepts exactly 11 digits: a 1, then one of 3, 5, 7 or 8, then nine more digits.
		// 13812345678 passes, 12812345678 fails on the second digit, and a 10-digit number fails
		// on length.
		return !TextUtils.isEmpty( phone ) && phone.matches( "[1][3578]\\d{9}" );
	}

	private void sendVerifyCode() {
		String phone = etPhone.getText().toString();
		if( !isValidPhone( phone ) ) {
			showToast( "请输入正确的手机号码〜" );
			return;
		}
		RequestParams params = buildRequestParams();
		params.put( "telphone", phone );
		params.put( "smsType", "updatePwdValidate" );
		NetRequest.request( "post", "https://shop.example:9999/supermarketClientTest/login/sendSms.do", params, new ResultCallback<BaseResponse>()
		{
			@Override
			public void onSuccess( BaseResponse response ) {
				if( response.isSuccess() ) {
					// The button is disabled just before the countdown starts on it. A failed
					// request leaves it enabled so the user can retry.
					btnVerifyCode.setEnabled( false );
					verifyCodeTimer.startCountDown( btnVerifyCode );
				} else {
					onFailure( new RuntimeException( response.message ) );
				}
			}

			@Override
			public void onFailure( Throwable e ) {
				showToast( e.getMessage() );
			}
		}, BaseResponse.class );
	}

	@OnTextChanged( value = { R.id.etPhone, R.id.etVerify, R.id.etPassword, R.id.etNewPassword },
			callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED )
	public void afterTextChanged( Editable s ) {
		updateSaveButtonState();
	}

	private void updateSaveButtonState() {
		boolean isReady = !TextUtils.isEmpty( etPassword.getText().toString() ) //
				&& !TextUtils.isEmpty( etPhone.getText().toString() ) //
				&& !TextUtils.isEmpty( etVerify.getText().toString() ) //
				&& !TextUtils.isEmpty( etNewPassword.getText().toString() );

		// Equal text is required on top of non-emptiness, so passwords "abc" and "abd" keep Save
		// disabled.
		isReady = isReady && etPassword.getText().toString().equals( etNewPassword.getText().toString() );

		btnSave.setEnabled( isReady );
	}

	@Override
	public void setupViews() {
		setContentView( R.layout.aty_forget_pwd );
	}

	@Override
	public void setupListeners() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	public void setupToolbar() {
		component.inject( this );
	}

	@Override
	public void setupStatus() {

	}

	@Override
	public void setupParams() {
		toolBar.setTitle( R.string.forget_pwd );
	}

	@OnClick( { R.id.btnVerifyCode, R.id.btnSave } )
	protected void onClick( View v ) {
		switch( v.getId() ) {
		case R.id.btnVerifyCode://确认 获取验证码
			sendVerifyCode();
			break;

		case R.id.btnSave://确认 保存
			savePassword();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		if( getIntent().hasExtra( ForgetPwdAty.class.getSimpleName() ) ) {
			this.requestType = getIntent().getIntExtra( ForgetPwdAty.class.getSimpleName(), 2 );
		}
		super.onCreate( savedInstanceState );
	}
}
