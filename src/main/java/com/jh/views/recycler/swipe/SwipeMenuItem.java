/*
 * Holds the look of one menu button and builds its TextView on demand. The package-level width and
 * height are read by SwipeMenuLayout as the button's layout size, while the other fields only
 * style the view.
 */
package com.jh.views.recycler.swipe;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu; the setters chain. Text size is in sp, width and height in pixels
 * or a LayoutParams constant.
 */
public class SwipeMenuItem {
    private final Context context;
    private int backgroundColor;
    private String text;
    private int textSize;
    private int textColor;
    /**
     * Width and height default to zero, so a button whose size is never set is laid out zero
     * pixels wide or tall.
     */
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Called once for each menu view built from this item, giving a new TextView with the stored
     * styling each time.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(backgroundColor);
        view.setText(text);
        // TextView.setTextSize takes sp, so the stored value is applied without conversion; an
        // unset size applies as 0 sp.
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        return view;
    }
}
