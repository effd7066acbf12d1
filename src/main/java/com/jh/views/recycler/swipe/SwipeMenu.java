/*
 * Ordered buttons for one side of a row; SwipeMenuLayout builds their views in insertion order.
 */
package com.jh.views.recycler.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
