/*
 * Reserves a strip of fixed thickness after every RecyclerView item and paints a drawable into it:
 * below each item for orientation 0, to its right for any other value. getItemOffsets makes the
 * room and onDraw fills exactly that room, so both use the same space value. The public
 * constructors build a solid ColorDrawable, by default from the view_divider colour and the
 * view_divider_space dimension, while subclasses may pass any drawable.
 */
package com.jh.frame.views.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.frame.R;

/**
 * Orientation 0 puts a horizontal divider of the given thickness under each item, 1 a vertical one
 * to the right of each item.
 */
public class SpacingDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    private final int space;

    public SpacingDividerDecoration(Context context, int orientation) {
        this(context, orientation, context.getResources().getDimensionPixelSize(R.dimen.view_divider_space),
                ContextCompat.getColor(context, R.color.view_divider));
    }

    public SpacingDividerDecoration(Context context, int orientation, int space, int color) {
        this(orientation, new ColorDrawable(color), space);
    }

    protected SpacingDividerDecoration(int orientation, Drawable divider, int space) {
        this.orientation = orientation;
        this.divider = divider;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the strip, the last one included, and any orientation other than 0 is
        // treated as vertical.
        if (orientation == 0) outRect.set(0, 0, 0, space);
        else outRect.set(0, 0, space, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // Starts below the child's bottom margin, where the reserved offset lies. For
                // example, with a bottom of 300, a margin of 10 and a space of 2, the strip runs
                // from 310 to 312.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + space);
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, child.getTop(), left + space, child.getBottom());
            }
            // The one shared drawable is given new bounds and drawn once for each visible child.
            divider.draw(c);
        }
    }
}
