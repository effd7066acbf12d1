/*
 * Callback for menu button taps; the bridge lets the handler close the tapped row's menu.
 */
package com.jh.views.recycler.swipe;

/**
 * direction is SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION, the menu the item is in.
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
