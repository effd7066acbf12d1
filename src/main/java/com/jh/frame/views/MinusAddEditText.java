/*
 * A quantity stepper made of a minus button, a number field and a plus button. The buttons don't
 * change the number; they pass the direction and the current amount to the listener, and the shown
 * value changes only through setAmount or typing. A text watcher keeps amount in step with the
 * field, and a value of 0 hides the field and the minus button.
 */
package com.jh.frame.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.frame.R;

/**
 * com.jh.frame.views
 * <p>
 * 加减按钮、输入框。
 */

public class MinusAddEditText extends LinearLayout implements View.OnClickListener {
    private static final String TAG = MinusAddEditText.class.getSimpleName();

    /**
     * Last value parsed from the field; starts at 0 and keeps its old value when the text is not a
     * whole number.
     */
    private int amount = 0;

    public enum OperatorType {
        Increase,
        Decrease,
        Modify
    }

    private EditText input;
    private ImageView decreaseButton;
    private ImageView increaseButton;

    private OnAmountChangeListener listener;

    public MinusAddEditText(Context context) {
        this(context, null);
    }

    public MinusAddEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        input = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (ImageView) findViewById(R.id.btnDecrease);
        increaseButton = (ImageView) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        input.setOnClickListener(this);

        // Attribute indices 0 to 2 are button width, field width and text size; the field width
        // defaults to 80 px and the button width to WRAP_CONTENT.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int buttonSize = a.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT);
        int inputSize = a.getDimensionPixelSize(1, 80);
        int textSize = a.getDimensionPixelSize(2, 0);
        a.getDimensionPixelSize(3, 0);
        a.recycle();

        // Both buttons share one LayoutParams object and take the full height of the row.
        LayoutParams buttonParam = new LayoutParams(buttonSize, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(buttonParam);
        increaseButton.setLayoutParams(buttonParam);
        input.setLayoutParams(new LayoutParams(inputSize, LayoutParams.MATCH_PARENT));
        // A text size of 0 means the attribute was absent, so the layout's own size stays.
        if (textSize != 0) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Starts in the zero state that setAmount(0) gives: field hidden and not focusable, with
        // the minus button hidden below.
        input.setVisibility(View.GONE);
        input.setFocusable(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text throws here and is ignored, so "" leaves amount at its
                // previous value, while "12" sets it to 12.
                String str = input.getText().toString();
                try {
                    amount = Integer.parseInt(str);
                } catch (Exception e) {
                }
            }
        });

        decreaseButton.setVisibility(View.GONE);
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        // A click on the field itself matches no case and only clears focus.
        switch (v.getId()) {
            case R.id.btnDecrease: {
                if (null != listener) {
                    listener.onAmountChange(this, OperatorType.Decrease, amount);
                }
            }
            break;
            case R.id.btnIncrease: {
                if (null != listener) {
                    listener.onAmountChange(this, OperatorType.Increase, amount);
                }
            }
            break;
        }

        input.clearFocus();
    }

    public void setAmount(int amount) {
        if (amount == 0) {
            input.setVisibility(View.GONE);
            decreaseButton.setVisibility(View.GONE);
        } else {
            input.setVisibility(View.VISIBLE);
            decreaseButton.setVisibility(View.VISIBLE);
        }
        // Setting the text runs the watcher, which stores the value, so getAmount returns it
        // afterwards; e.g. setAmount(3) shows "3" and makes amount 3.
        input.setText(String.valueOf(amount));
    }

    /**
     * Lets the user type a number directly; the constructor makes the field unfocusable by
     * default.
     */
    public void setAmountFocusable(boolean focusable) {
        input.setFocusable(focusable);
        input.setFocusableInTouchMode(focusable);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, OperatorType operatorType, int amount);
    }
}
