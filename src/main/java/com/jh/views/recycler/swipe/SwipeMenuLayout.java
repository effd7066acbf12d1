/*
 * Wraps a row's content in a FrameLayout that also holds a left and a right menu strip, placed
 * just outside its bounds. Touch handling watches for a mostly horizontal drag past the touch
 * slop. From then on, finger moves change the frame's horizontal scroll, which slides the content
 * aside and brings one menu into view. Positive scrollX reveals the right menu and negative
 * scrollX reveals the left one.
 */
package com.jh.views.recycler.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row with its left menu laid out before it and its right menu after it; dragging sideways
 * scrolls a menu into view, and on release it snaps fully open or closed.
 */
class SwipeMenuLayout extends FrameLayout {
    private final SwipeMenuRecyclerView recyclerView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    SwipeMenuLayout(View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu, SwipeMenuRecyclerView recyclerView) {
        super(contentView.getContext());
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // This layout becomes the holder's item view, so it carries RecyclerView layout params
        // itself.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The content goes in first; createMenuView then adds each menu strip after it.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftMenuView = createMenuView(leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        rightMenuView = createMenuView(rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private LinearLayout createMenuView(SwipeMenu menu, final int direction) {
        LinearLayout menuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.menuItems.size(); i++) {
            final int menuPosition = i;
            SwipeMenuItem item = menu.menuItems.get(i);
            View itemView = item.createView();
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the adapter position are both read at tap time, so a
                    // listener set after the rows exist still works, and the position follows
                    // moves made since binding.
                    if (recyclerView.swipeMenuItemClickListener != null) {
                        recyclerView.swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(SwipeMenuLayout.this),
                                recyclerView.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, direction);
                    }
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The frame first lays every child at its own origin. The left menu is then moved to end
        // at x = 0 and the right menu to start at the frame's width, so both are hidden at scroll
        // zero.
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each gesture starts undragged, with its origin recorded on the DOWN.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        }
        // Returns true only on a MOVE that starts or continues a drag; the children then get a
        // cancel, and the rest of the gesture comes to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A drag starts once the finger has moved sideways farther than the slop and farther than
        // it moved vertically. With a slop of 16, moving 20 across and 5 down starts a drag; 20
        // across and 30 down does not.
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            // Stops the RecyclerView from taking the rest of the gesture as a vertical scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // A cancel copy ends any press or pending click that this view's own touch handling
            // began from the DOWN, so the drag does not also count as a tap.
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return dragging;
    }

    /**
     * Taps go to the row's own click handling; a sideways drag scrolls the menus instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // startDrag is checked here too, because when no child took the DOWN, moves come straight
        // here without passing through interception.
        if (action == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            // A finger moving left raises scrollX: going from lastX 300 to x 270 adds 30 and pulls
            // the right menu further in.
            int scrollX = (int) (getScrollX() + lastX - ev.getX());
            // Clamped so the scroll never goes past a fully shown menu on either side.
            scrollTo(Math.max(-leftMenuView.getWidth(), Math.min(scrollX, rightMenuView.getWidth())), 0);
            lastX = ev.getX();
        } else if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            // Past half a menu's width opens that menu fully; anything less closes. With a right
            // menu 200 wide, a release at 120 opens it to 200, and a release at 80 returns to 0.
            if (getScrollX() > rightMenuView.getWidth() / 2) scrollTo(rightMenuView.getWidth(), 0);
            else if (getScrollX() < -leftMenuView.getWidth() / 2) scrollTo(-leftMenuView.getWidth(), 0);
            else scrollTo(0, 0);
        } else {
            // Events outside a drag, such as the DOWN and UP of a tap on the row itself, keep the
            // FrameLayout's normal handling.
            super.onTouchEvent(ev);
        }
        // Always consuming keeps the whole gesture coming here, even when no child took the DOWN.
        return true;
    }
}
