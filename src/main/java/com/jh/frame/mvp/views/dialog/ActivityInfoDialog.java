/*
 * Shows a full-width image banner for an ActivityInfo. Tapping the image opens the info's action
 * URL in WebBrowserAty and closes the dialog, while the close icon only dismisses it. Each call to
 * showActivityInfo loads the info's image URL with Glide.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.ActivityInfo;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;

public class ActivityInfoDialog extends Dialog {

	private ImageView imageView;
	private ImageView closeButton;
	/**
	 * The last info shown, read by the image click handler; a null info makes the image tap do
	 * nothing.
	 */
	private ActivityInfo activityInfo;

	public ActivityInfoDialog(Context context) {
		super(context, R.style.custom_dlg);
	}


	public void showActivityInfo(ActivityInfo info) {
		// show runs first because the first show calls onCreate, which finds imageView; loading
		// before it would target a null view.
		super.show();
		this.activityInfo = info;
		if (info != null) {
			Glide.with(getContext()).load(info.getImgUrl()).into(imageView);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Must come before setContentView, because Android refuses a feature request once content
		// exists.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_info, null));

		window.setGravity(Gravity.CENTER);
		@SuppressWarnings("deprecation") Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = d.getWidth(); // 设置dialog宽度为屏幕的宽度
		window.setAttributes(lp);

		closeButton = (ImageView) findViewById(R.id.ivClose);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		imageView = (ImageView) findViewById(R.id.ivImage);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityInfo != null) {
					Intent intent = new Intent(getContext(), WebBrowserAty.class);
					intent.putExtra("url", activityInfo.getActionUrl());
					getContext().startActivity(intent);

					dismiss();
				}
			}
		});

	}
}
