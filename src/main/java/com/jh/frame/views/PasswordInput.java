/*
 * An EditText for passwords whose right-side icon switches between hidden and shown text. Touches
 * in the right-hand 25 dp are taken by onTouchEvent, and each accepted release flips the input
 * type and the icon while keeping the cursor and any left icon. An attribute can turn the icon and
 * the touch zone off.
 */
package com.jh.frame.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jh.frame.R;

/**
 * 密码输入框，右侧图标点击切换密码可见性
 */
public class PasswordInput extends EditText {
    /**
     * Loaded on first use and then reused.
     */
    private Drawable openedDrawable;
    private Drawable closedDrawable;
    /**
     * Time of the last toggle in ms, used to ignore a release within 300 ms of it.
     */
    private long lastToggleTime = 0;
    private boolean showToggle=true;

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordInput);

        // Attribute index 0. When false, both icon getters return null and touches on the right
        // edge go to the EditText like any other.
        showToggle = a.getBoolean(0,true);
        a.recycle();

        // 保留drawableLeft，右侧设置切换图标
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, getClosedDrawable(), null);
    }

    private void toggleVisibility() {
        Drawable[] compoundDrawables = getCompoundDrawables();

        // With TYPE_CLASS_TEXT 0x01 and TYPE_TEXT_VARIATION_PASSWORD 0x80, a hidden field has type
        // 0x81, and 0x81 ^ 0x01 is 0x80, so this branch runs; a shown field is 0x91, giving 0x90,
        // and any other type also lands in the else branch and becomes hidden.
        if ((getInputType() ^ InputType.TYPE_CLASS_TEXT) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {

            // 之前是密码看不见的, 变成看得见的
            int startSelection = getSelectionStart();
            // Saved before setInputType, which can move the cursor, so the same range can be put
            // back afterwards.
            int endSelection = getSelectionEnd();

            // 1. 设置图片
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, getOpenedDrawable(), null);

            // 2. 设置输入类型
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            // 3. 恢复光标位置
            setSelection(startSelection, endSelection);

        } else { // 之前是密码看得见的, 变成看不见的

            int startSelection = getSelectionStart();
            int endSelection = getSelectionEnd();

            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, getClosedDrawable(), null);
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            setSelection(startSelection, endSelection);
        }
    }


    private Drawable getClosedDrawable() {
        if (!showToggle){
            return  null;
        }
        if (closedDrawable == null) {
            closedDrawable = getResources().getDrawable(R.mipmap.btn_passwd_close);
        }

        return closedDrawable;
    }

    private Drawable getOpenedDrawable() {
        if (!showToggle){
            return  null;
        }
        if (openedDrawable == null) {
            openedDrawable = getResources().getDrawable(R.mipmap.btn_passwd_open);
        }
        return openedDrawable;
    }

    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5 + 0.5 = 38 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int width = getWidth();
        // With the toggle shown, every touch in the rightmost 25 dp is consumed and never reaches
        // EditText, so it doesn't move the cursor. Only ACTION_UP toggles.
        if (showToggle && width > 0 && x >= width - dpToPx(25)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                long now = System.currentTimeMillis();
                // A release within 300 ms of the last toggle is consumed without toggling.
                if (lastToggleTime < (now - 300)) {
                    lastToggleTime = now;
                    toggleVisibility();
                }
            }
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
