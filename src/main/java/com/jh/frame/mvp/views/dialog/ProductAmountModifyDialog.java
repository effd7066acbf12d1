/*
 * Dialog for editing a product quantity with a minus/add field. showAmount stores the starting
 * amount and the listener, show writes the amount into the field, and the confirm button sends the
 * field's amount to the listener. ButterKnife bindings are made in onCreate and released on every
 * dismiss, so show binds again once they are gone.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jh.frame.R;
import com.jh.frame.views.MinusAddEditText;

public class ProductAmountModifyDialog extends Dialog {

	@BindView(R.id.etModify)
	protected MinusAddEditText etModify;
	@BindView(R.id.btnCancel)
	protected Button btnCancel;
	@BindView(R.id.btnSure)
	protected Button btnSure;
	private AmountChangeListener amountListener;
	/**
	 * Starting value, held until show writes it into etModify.
	 */
	private int amount;
	private Unbinder unbinder;

	public interface AmountChangeListener {
		void amountChanged(int amount);
	}

	protected ProductAmountModifyDialog(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {
		// Unbinding nulls the bound views. Clearing unbinder tells show to bind again and prevents
		// a second unbind, which would throw.
		super.dismiss();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	public void showAmount(int amount, AmountChangeListener listener) {
		this.amount = amount;
		this.amountListener = listener;
		show();
	}


	/**
	 * Only the confirm button reports; cancel falls through, and both close the dialog.
	 */
	@OnClick({R.id.btnCancel, R.id.btnSure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnSure:
				if (amountListener != null) {
					// The field is read at tap time, so the listener receives whatever the field
					// holds after the user's edits.
					amountListener.amountChanged(etModify.getAmount());
				}
				break;

			default:
				break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_product_amount_modify);
		// Binding must follow setContentView, because it looks the views up in that content.
		unbinder = ButterKnife.bind(this);

		window.setGravity(Gravity.CENTER);
		@SuppressWarnings("deprecation") Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = d.getWidth(); // 设置dialog宽度为屏幕的宽度
		window.setAttributes(lp);

		etModify.setEnabled(true);
		etModify.setOnAmountChangeListener(new MinusAddEditText.OnAmountChangeListener() {
			@Override
			public void onAmountChange(View addButton, MinusAddEditText.OperatorType whichOperator, int value) {
				// Each step adds or subtracts one from the field's current amount, e.g. 3 becomes
				// 4 on Increase; any limit is left to MinusAddEditText.
				switch (whichOperator) {
					case Increase:
						etModify.setAmount(etModify.getAmount() + 1);
						break;
					case Decrease:
						etModify.setAmount(etModify.getAmount() - 1);
						break;
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// onCreate binds only on the first show; dismiss unbound the views.
		if (unbinder == null) unbinder = ButterKnife.bind(this);
		// Runs after super.show, so on the first show onCreate has already bound etModify.
		etModify.setAmount(amount);
		etModify.setAmountFocusable(true);
	}

}
