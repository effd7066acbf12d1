/*
 * RecyclerView holding the swipe menu settings, which its adapter and rows read directly through
 * package access.
 */
package com.jh.views.recycler.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose rows, made by a SwipeRecyclerAdapter, open the menus of swipeMenuCreator when
 * swiped sideways.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    /**
     * Read only when a holder is created, so it must be set before rows are made; holders created
     * earlier keep no menus.
     */
    SwipeMenuCreator swipeMenuCreator;
    /**
     * Read on every button tap, so it may be set or replaced at any time.
     */
    OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }
}
