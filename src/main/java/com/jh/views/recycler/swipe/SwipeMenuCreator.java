/*
 * Called for each new row holder with two empty menus to fill for that view type.
 */
package com.jh.views.recycler.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
