/*
 * Vertical picker that draws a list of strings around a highlighted centre row and lets the user
 * drag through them. The scroll position is kept in offset, as pixels from the first item, and
 * selected is the item nearest to it. Dragging updates both and reports each change, and lifting
 * the finger snaps offset to the selected row. A row is 2.5 times a 16sp text size, and five rows
 * make the preferred height. A listener must be set before setDefault to receive its callbacks.
 */
package com.jh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. onSelecting reports each item that reaches the centre while dragging,
 * onSelected the item the wheel settles on (after a drag, and on setDefault).
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void onSelected(int index, String item);

        void onSelecting(int index, String item);
    }

    /**
     * Number of rows used for the preferred height in onMeasure.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /**
     * Fixed height of one row in pixels: at scaledDensity 3 the text is 48 px and a row is 120 px.
     */
    private final float itemHeight;
    private List<String> data = new ArrayList<String>();
    private OnSelectListener onSelectListener;
    private int selected;
    /**
     * Pixels scrolled from the first item, kept between 0 and (size - 1) * itemHeight while
     * dragging.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.5f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(List<String> data) {
        // Resets the position without calling the listener, and keeps the list by reference.
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        // An index out of range is ignored without notice.
        if (index < 0 || index >= data.size()) return;
        selected = index;
        offset = index * itemHeight;
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.onSelecting(index, data.get(index));
            onSelectListener.onSelected(index, data.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, for example 600 px with 120 px rows, and lets the parent's
        // spec cap or override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, paint);
        canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            // Item i sits i rows below the centre, shifted up by offset, so at an offset of 120
            // item 1 lands on the centre line.
            float y = centre + i * itemHeight - offset;
            // Skips rows farther from the centre than half the view plus one row, so only rows
            // near the visible area are drawn.
            if (Math.abs(y - centre) > centre + itemHeight) continue;
            paint.setColor(i == selected ? Color.DKGRAY : Color.GRAY);
            paint.setTextSize(i == selected ? textSize * 1.1f : textSize);
            // Subtracting half of descent plus ascent moves the baseline so that the text is
            // centred vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the touch is consumed but nothing moves, which keeps data.get away from an
        // empty list.
        if (data.isEmpty()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers Y and raises offset, so later items rise; the result
                // is clamped between the first and the last item.
                offset = Math.max(0, Math.min(offset + lastY - event.getY(), (data.size() - 1) * itemHeight));
                lastY = event.getY();
                // The nearest row wins: an offset of 170 with 120 px rows gives 1.42, which rounds
                // to 1.
                int index = Math.round(offset / itemHeight);
                if (index != selected) {
                    selected = index;
                    if (onSelectListener != null) onSelectListener.onSelecting(index, data.get(index));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the selected row, so the wheel comes to rest with an item exactly
                // centred before onSelected fires.
                offset = selected * itemHeight;
                invalidate();
                if (onSelectListener != null) onSelectListener.onSelected(selected, data.get(selected));
                break;
        }
        return true;
    }
}
