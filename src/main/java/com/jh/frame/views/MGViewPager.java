/*
 * Lets a drag over a nested ViewPager page that inner pager instead of this one.
 */
package com.jh.frame.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * com.jh.frame.views
 * <p>
 * 多功能ViewPager，支持嵌套
 */

public class MGViewPager extends ViewPager {
    public MGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager also asks canScroll about itself, so the v != this test keeps its own paging
        // working.
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
