/*
 * Wraps a ViewPager and a row of indicator dots in a RelativeLayout. setPages installs an adapter
 * that asks the creator for a new holder per page and binds the item at that position.
 * setPageIndicator supplies the two dot images: unselected at index 0 and selected at index 1.
 * Both methods rebuild the dots, so they may be called in either order, and page changes from
 * swipes or auto-turning update the dots through the page listener. startTurning schedules a task
 * that reposts itself on this view's message queue, and stopTurning removes it.
 */
package com.jh.views.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.views.banner.holder.BannerPageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager with one indicator dot per page; startTurning moves to the next page at a fixed
 * interval, wrapping from the last page to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        /**
         * RelativeLayout rule constant that is added to the indicator's layout params.
         */
        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    public enum Transformer implements ViewPager.PageTransformer {
        FlipHorizontalTransformer {
            @Override
            public void transformPage(View page, float position) {
                // Position runs from -1 to 1 across a swipe; past ±0.5 the rotation exceeds 90
                // degrees and the page is made invisible.
                float rotation = 180f * position;
                page.setAlpha(Math.abs(rotation) > 90f ? 0f : 1f);
                page.setPivotX(page.getWidth() * 0.5f);
                page.setPivotY(page.getHeight() * 0.5f);
                // Cancels the pager's sideways slide, so pages turn in place around their centre.
                page.setTranslationX(-page.getWidth() * position);
                page.setRotationY(rotation);
            }
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorView;
    private int[] indicatorRes;
    private List<T> data = new ArrayList<T>();
    private long turningTime;
    /**
     * Each run moves one page on, wrapping with modulo (page 2 of 3 goes to 0), and posts itself
     * again; with one page or none it only reschedules.
     */
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new LinearLayout(context);
        // 8 dp of padding around the dot row, converted to pixels with the screen density.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorView.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorView, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ConvenientBanner setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        // Clears CENTER_HORIZONTAL first so it cannot override the new alignment.
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(align.rule);
        indicatorView.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner setPages(final BannerHolderCreator creator, List<T> data) {
        // A null list becomes an empty one, so getCount and the dot loop still work.
        this.data = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the field rather than the argument, so the count follows the list from the
                // latest setPages.
                return ConvenientBanner.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                BannerPageHolder<T> holder = creator.createBannerHolder();
                View view = holder.createView(getContext());
                // Each page gets a new holder; views removed in destroyItem are not reused.
                holder.bindView(getContext(), position, ConvenientBanner.this.data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        this.turningTime = turningTime;
        // Removing the task first stops two copies from running when startTurning is called again.
        removeCallbacks(turningTask);
        postDelayed(turningTask, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turningTask);
    }

    private void buildIndicator() {
        indicatorView.removeAllViews();
        // Old dots are cleared even when there are no indicator images, and without images no new
        // dots are made.
        if (indicatorRes == null) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // Raw pixels, not dp.
            dot.setPadding(4, 0, 4, 0);
            indicatorView.addView(dot);
        }
        // Highlights the current page at once instead of waiting for the next page change.
        showIndicator(viewPager.getCurrentItem());
    }

    /**
     * Gives the current page's dot image 1 and every other dot image 0. The loop runs over the
     * dots that exist, so an empty row does nothing.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < indicatorView.getChildCount(); i++) {
            ((ImageView) indicatorView.getChildAt(i)).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }
}
