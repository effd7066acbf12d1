/*
 * Numeric EditText whose onDraw replaces the normal text drawing with six outlined cells and one
 * filled dot per entered character. A length filter caps the input at six characters. A text
 * watcher forwards every change to the optional listener, and also sends the finish callback
 * whenever the length reaches six.
 */
package com.jh.views.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password input drawn as a row of boxes with a dot for each digit entered. Every change
 * is reported, and the sixth digit also reports the finished input.
 */
public class GridPasswordView extends EditText {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int PASSWORD_LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter rejects any character beyond the sixth, so the text never grows past
        // PASSWORD_LENGTH and reaching exactly six is the finish condition.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are dropped; a listener set later gets no report
                // of text typed before it.
                if (listener == null) return;
                String psw = s.toString();
                listener.onTextChanged(psw);
                // Fires every time the length becomes six, so deleting one digit and typing it
                // again reports the finished input a second time.
                if (psw.length() == PASSWORD_LENGTH) listener.onInputFinish(psw);
            }
        });
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * super.onDraw is never called, so the EditText's own text and cursor are not painted; only
     * the grid and dots below appear over the white background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 600 px wide view gives 100 px cells, divider lines at x = 100, 200, … 500,
        // and dot centres at 50, 150, … 550.
        float cell = getWidth() / (float) PASSWORD_LENGTH;
        float height = getHeight();
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // The half-pixel inset keeps the one-pixel stroke of the outer border inside the view
        // bounds.
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, height - 0.5f, paint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(i * cell, 0, i * cell, height, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // One dot per character, with a radius of a sixth of the smaller cell side: 100 px
            // cells in a 90 px tall view give a radius of 15 px.
            canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 6, paint);
        }
    }
}
