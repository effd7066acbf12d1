/*
 * An EditText that shows a clear icon at its right edge only while it holds text, and empties the
 * field when that edge is tapped. A TextWatcher swaps the right compound drawable after every
 * change, keeping whatever left drawable is set. onTouchEvent treats any touch within 25 dp of the
 * right edge as a hit on the icon.
 */
package com.jh.frame.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jh.frame.R;

/**
 * Description 带"清除"功能的EditText
 */
public class ClearEditText extends EditText {

    private long lastClickTime = 0;
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with no right drawable, so the icon stays hidden until text is entered.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(ClearEditText.this.getText().toString())) {
                    hideClearIcon();
                } else {
                    showClearIcon();
                }
            }
        });

    }

    private void clearText() {
        setText("");
    }

    private void hideClearIcon() {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
    }

    private void showClearIcon() {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, getClearDrawable(), null);
    }

    /**
     * Loaded once from resources and reused every time the icon is shown.
     */
    private Drawable getClearDrawable() {
        if (null == clearDrawable) {
            clearDrawable = getResources().getDrawable(R.drawable.clear_edittext_selector);
        }
        return clearDrawable;
    }

    public int dpToPx(float dip) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 25 dp at density 1.5 gives 37.5 + 0.5 = 38 px; at density 2 it gives 50 px.
        return (int) (dip * density + 0.5f); // 四舍五入转为整数
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        float x = event.getX();
        int width = getWidth();
        // Touches in the right strip return true without calling super, so they never reach normal
        // editing, even when the icon is hidden. Only ACTION_UP clears the text.
        if ((width > 0) && (x >= (width - dpToPx(25)))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                long now = System.currentTimeMillis();
                if (lastClickTime < (now - 300)) {
                    clearText();
                }
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

}
