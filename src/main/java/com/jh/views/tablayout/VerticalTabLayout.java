/*
 * ScrollView wrapping one vertical LinearLayout of TabView rows that is kept in step with a
 * ViewPager. A change notification from the adapter rebuilds every tab. A tap only changes the
 * pager's page, and the page change listener then marks the selected tab, so selection always
 * follows the pager.
 */
package com.jh.views.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.views.tablayout.widget.TabView;

/**
 * Scrolling column of tabs for a ViewPager whose adapter is a TabAdapter. Tapping a tab shows its
 * page, turning the page selects its tab, and the tabs are rebuilt whenever the adapter changes.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the scroll view's height when there are too few tabs to fill it.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager must already have an adapter that implements TabAdapter, or this line or the
        // cast in populateTabs throws.
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populateTabs();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabs();
    }

    private void populateTabs() {
        // Rebuilding from scratch discards the old tabs and their listeners on every data change.
        tabStrip.removeAllViews();
        TabAdapter adapter = (TabAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext()).setTitle(adapter.getTitle(i));
            tab.setBackgroundResource(adapter.getBackground(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Restores the selection after a rebuild; if the current item is outside the new count, no
        // tab is selected.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // At most one tab ends up selected, and each TabView recolours its title on every
            // call.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
