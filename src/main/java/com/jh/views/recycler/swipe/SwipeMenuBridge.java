/*
 * Handle given to click listeners; closing snaps the row's scroll back to zero at once, without
 * animation.
 */
package com.jh.views.recycler.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuLayout menuLayout;

    SwipeMenuBridge(SwipeMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    public void closeMenu() {
        menuLayout.scrollTo(0, 0);
    }
}
