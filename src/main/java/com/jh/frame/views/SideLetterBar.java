/*
 * A vertical index strip of 28 entries, two labels then A to Z, drawn in equal-height rows.
 * dispatchTouchEvent maps the touch's y to a row, reports each newly entered row to the listener,
 * shows its label in the optional overlay TextView and highlights it; lifting the finger clears
 * the highlight and hides the overlay. onDraw reads lastIndex to color the selected row.
 */
package com.jh.frame.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;

/**
 * 带字母的侧边栏
 */

public class SideLetterBar extends View {

    private static final String[] indexLetters = {
            "定位", "热门",
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    private OnLetterChangedListener listener;
    /**
     * Row last reported, or -1 when none; it is also the row onDraw highlights.
     */
    private int lastIndex = -1;
    private Paint paint = new Paint();
    private TextView overlayView;
    private boolean touching = false;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int lastIndex = this.lastIndex;
        final OnLetterChangedListener listener = this.listener;
        // Truncates toward zero: with height 560, y = 100 gives 100 / 560 * 28 = 5, which is "D".
        // A y slightly above the top, e.g. -10, also gives 0, while y past the bottom gives 28 or
        // more and is ignored below.
        int currIndex = (int) (y / getHeight() * indexLetters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                if (lastIndex != currIndex) {
                    // Without a listener nothing happens, not even the highlight or overlay; a row
                    // already reported is not reported again.
                    if (null != listener && currIndex >= 0 && currIndex < indexLetters.length) {
                        listener.onLetterChanged(indexLetters[currIndex]);
                        this.lastIndex = currIndex;

                        invalidate();
                        if (null != overlayView) {
                            overlayView.setVisibility(VISIBLE);
                            overlayView.setText(indexLetters[currIndex]);
                        }
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP:
                touching = false;
                // Resetting lets the next press on the same row fire again.
                this.lastIndex = -1; // 重置上一次Index
                invalidate();
                if (null != overlayView) {
                    overlayView.setVisibility(GONE);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (lastIndex != currIndex) {
                    if (null != listener && currIndex >= 0 && currIndex < indexLetters.length) {
                        listener.onLetterChanged(indexLetters[currIndex]);
                        this.lastIndex = currIndex;

                        invalidate();
                        if (null != overlayView) {
                            overlayView.setVisibility(VISIBLE);
                            overlayView.setText(indexLetters[currIndex]);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Consuming every event here without calling super keeps each gesture in this method, so
        // onTouchEvent below is not reached through this view's dispatch.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }

        int height = getHeight();
        int width = getWidth();
        // Integer division, so leftover pixels stay below the last row; e.g. height 570 gives rows
        // of 20 px.
        int singleHeight = height / indexLetters.length;

        for (int i = 0; i < indexLetters.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.sp12));
            paint.setColor(getResources().getColor(R.color.textColor));
            paint.setAntiAlias(true);
            if (i == lastIndex) {
                paint.setColor(getResources().getColor(R.color.mainColor));
            }
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // Baseline at the bottom of the row: with 20 px rows, row 2 ("A") is drawn at y = 60.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            // The paint is reset each pass, so size, color and anti-aliasing are set again for
            // every row.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setOverlay(TextView textView) {
        this.overlayView = textView;
    }

    public interface OnLetterChangedListener {
        /**
         * 字母改变时
         */
        void onLetterChanged(String letter);
    }
}
