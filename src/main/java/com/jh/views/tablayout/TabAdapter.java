/*
 * Per-position tab data; VerticalTabLayout reads the count, the title and a background resource
 * id, and rebuilds the tabs when the adapter reports a change.
 */
package com.jh.views.tablayout;

import com.jh.views.tablayout.widget.TabView;

/**
 * Source of the tabs of a VerticalTabLayout, implemented by the pager adapter it is set up with.
 */
public interface TabAdapter {
    int getCount();

    int getBadge(int position);

    TabView.TabIcon getIcon(int position);

    TabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
