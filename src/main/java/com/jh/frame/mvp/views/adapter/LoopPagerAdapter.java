package com.jh.frame.mvp.views.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Endless carousel. For n > 1 pages it holds n + 2 items, with a copy of the last page in front
 * and of the first at the end. Data A,B,C become [C,A,B,C,A].
 */
public abstract class LoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnTouchListener, Runnable {

    // 自动播放的间隔时间
    private int intervalMillis = 5000;
    // 用于控制轮播
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 保存所有跟viewpager页面相关的数据
    private final List pageItems = new ArrayList();
    //保存所有的View 展现Image View
    private final List<View> pageViews = new LinkedList();
    private boolean autoPlaying;
    /**
     * How many more getItemPosition calls still answer POSITION_NONE after a data change.
     */
    private int skipRefreshCount;
    // 轮播的ViewPager 对象
    private final ViewPager viewPager;


    public LoopPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Touching the pager pauses and resumes auto-play.
        this.viewPager.setOnTouchListener(this);
    }

    private void scheduleNext() {
        // run() is posted on the main looper and reposts itself while it can advance.
        handler.postDelayed(this, intervalMillis);
    }

    // 获得轮播的页的总数
    public abstract int getPageCount();

    /**
     * 构造每个页面的View对象，由外部实现
     *
     * @param position    数据的位置. 从 0 到 getPageCount() - 1
     * @param convertView 参考ListView 的构造View的做法
     * @param parent      父容器对象
     * @return the convertView to display.
     */
    public abstract View getPageView(int position, View convertView, ViewGroup parent);

    /**
     * 获取指定位置的数据对象
     *
     * @param position 数据的位置
     * @return the page data.
     */
    public abstract Object getPageData(int position);

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // The flag keeps a second callback from being posted.
        if (!this.autoPlaying) {
            scheduleNext();
            this.autoPlaying = true;
        }
    }

    /**
     * Receives the data index 0..n-1, not the pager position.
     */
    public abstract void onRealPageSelected(int position);

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        if (this.autoPlaying) {
            this.handler.removeCallbacks(this);
            this.autoPlaying = false;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.pageItems.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        int ret;

        // if refresh is still left
        if (this.skipRefreshCount > 0) {
            // decrease skip count
            this.skipRefreshCount--;
            // re-instantiate all page items
            ret = POSITION_NONE;
        } else {
            // default behaviour
            ret = super.getItemPosition(object);
        }

        return ret;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int index;
        // index value depends on position
        if (position == 0) {
            // the very beginning position, use last data
            index = this.getPageCount() - 1;
        } else if (position == this.pageItems.size() - 1) {
            // the very ending position, use first data
            index = 0;
        } else if (position > 0 && position < this.pageItems.size() - 1) {
            // normal position, use page data
            index = position - 1;
        } else {
            // out of data range
            index = 0;
        }

        // view is null, create and setup it
        if (pageViews.get(position) == null)
            pageViews.set(position, getPageView(index, pageViews.get(position), container));

        // add view to host
        container.addView(pageViews.get(position));

        // return view itself
        return pageViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getPageCount();
        // With zero pages the old pages are dropped and the pager is told to remove every one.
        if (count > 0) {//当传入轮播的数据大于0
            // New data replaces the page data and the cached views even when the count is the same.
            this.pageItems.clear();
            this.pageViews.clear();
            // 如果轮播的条目为1
            if (count == 1) {
                if (count != this.pageItems.size()) {
                    this.pageItems.clear();
                    this.pageItems.add(getPageData(0));
                }

                if (count != this.pageViews.size()) {
                    this.pageViews.clear();
                    this.pageViews.add(null);
                }
            } else {
                // normal case, add head and tail
                if ((count + 2) != this.pageItems.size()) {
                    this.pageItems.clear();

                    this.pageItems.add(getPageData(count - 1));

                    // real data
                    for (int i = 0; i < count; i++) {
                        this.pageItems.add(getPageData(i));
                    }

                    this.pageItems.add(getPageData(0));
                }
                if ((count + 2) != this.pageViews.size()) {
                    this.pageViews.clear();
                    for (int i = 0; i < this.pageItems.size(); i++) {
                        this.pageViews.add(null);
                    }

                }
            }

            super.notifyDataSetChanged();

            // force re-instantiation for every current page
            this.skipRefreshCount = getCount();
            // update position
            if (viewPager.getCurrentItem() == 0) {
                // if data has items, so we skip first item
                if (skipRefreshCount != 1) {
                    this.viewPager.setCurrentItem(1, false);
                }
            }

            // Restarting makes the interval count from this refresh.
            stopAutoPlay();
            startAutoPlay();
        } else {
            this.skipRefreshCount = this.pageItems.size();
            this.pageItems.clear();
            this.pageViews.clear();
            super.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only when idle does it swap a copy for its real page, without animation. Size above 3
        // means at least 2 real pages. With n = 3, position 0 jumps to 3 and 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && this.pageItems.size() > 3) {
            if (viewPager.getCurrentItem() == 0) {//说明这个是第一页数据 切换到倒数第二个Image
                viewPager.setCurrentItem(this.pageItems.size() - 2, false);
            } else if (viewPager.getCurrentItem() == this.pageItems.size() - 1) {//说明这个是最后一页数据 切换到第二个Image
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {   //当滑动viewpager时自动调用
    }

    @Override
    public final void onPageSelected(int position) {
        // The copies at either end are not reported, so positions 1..n arrive as 0..n-1.
        if (position > 0 && position < this.pageItems.size() - 1) {
            onRealPageSelected(position - 1);
        }

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the swipe to the pager.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 手指按下的事件
            stopAutoPlay();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { // 手指抬起或被取消的事件
            startAutoPlay();
        }
        return false; // 不拦截该事件
    }

    @Override
    public final void run() {
        int position = viewPager.getCurrentItem();
        // Advances only from a real page. From a copy or a single page it posts no next step.
        if (position > 0 && position < this.pageItems.size() - 1) {
            // From the last real page it moves back to the first real page instead of into the
            // tail copy. With n = 3, 3 goes to 1.
            if ((position + 1) == (this.pageItems.size() - 1)) {//说明当前页数据是倒数第2个Image 轮播切换到第二个Image
                position = 1;
            } else {
                position++;
            }
            viewPager.setCurrentItem(position, true);
            scheduleNext();
        }
    }
}
