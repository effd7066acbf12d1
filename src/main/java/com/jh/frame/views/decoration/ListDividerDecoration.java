/*
 * Divider decoration that uses the current theme's listDivider drawable. Its thickness comes from
 * the drawable's intrinsic height, for both orientations.
 */
package com.jh.frame.views.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * SpacingDividerDecoration drawn with the theme's list divider at its own thickness.
 */
public class ListDividerDecoration extends SpacingDividerDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        this(orientation, listDivider(context));
    }

    private ListDividerDecoration(int orientation, Drawable divider) {
        super(orientation, divider, divider.getIntrinsicHeight());
    }

    private static Drawable listDivider(Context context) {
        // The TypedArray is recycled right after reading because it is pooled; the drawable it
        // returned stays usable.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }
}
