/*
 * Exercises HomeBannerPagerAdapter on a ViewPager together with a LinearLayout of indicator dots.
 * The adapter is given both the pager and the dots container when it is built, and each test
 * attaches it to the pager before setting banners. The tests replace the banner list, create and
 * destroy pages by hand, send touches, and advance the main looper's clock. They check the dot
 * count and which dot is active after the list shrinks, the URL opened from a rebuilt page, and
 * auto-play continuing after a cancelled touch.
 */
package com.jh.frame.mvp.views.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HomeBannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home banner carousel when its banners are replaced and when a touch on it is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerPagerAdapterTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ViewPager pager = new ViewPager(activity);
    final LinearLayout dots = new LinearLayout(activity);
    final HomeBannerPagerAdapter adapter = new HomeBannerPagerAdapter(pager, dots);

    /**
     * Builds banners that carry only an action URL, in the given order; calling it with no
     * arguments gives an empty list.
     */
    static List<HomeBannerBean> banners(String... actionUrls) {
        List<HomeBannerBean> list = new ArrayList<>();
        for (String url : actionUrls) {
            HomeBannerBean bean = new HomeBannerBean();
            bean.setActionUrl(url);
            list.add(bean);
        }
        return list;
    }

    @Test
    public void fewerBannersGetTheirOwnDots() {
        pager.setAdapter(adapter);
        // Registering as a page listener lets page changes reach the adapter, which is how the
        // active dot moves.
        pager.addOnPageChangeListener(adapter);
        adapter.setItems(banners("http://a/1", "http://a/2", "http://a/3"));
        // The position is chosen while three banners are set, so the next setItems runs while the
        // pager sits on a position taken from the longer list.
        pager.setCurrentItem(3);
        adapter.setItems(banners("http://a/1", "http://a/2"));
        pager.setCurrentItem(2);
        // Two banners give two dots, and after setCurrentItem(2) the second dot, at index 1, is
        // the activated one.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isActivated());
        adapter.setItems(banners("http://a/1"));
        // A single banner gets no dots at all.
        assertEquals(0, dots.getChildCount());
        // no banners after several: no dots and no pages left, and auto-play selects none of them
        adapter.setItems(banners("http://a/1", "http://a/2", "http://a/3"));
        adapter.setItems(banners());
        assertEquals(0, dots.getChildCount());
        assertEquals(0, adapter.getCount());
        // Five seconds of main-looper time lets any scheduled auto-play step run; the test passes
        // only if that step completes with no pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    }

    @Test
    public void newBannersOfTheSameCountOpenTheirOwnPages() {
        FrameLayout box = new FrameLayout(activity);
        pager.setAdapter(adapter);
        adapter.setItems(banners("http://a/1", "http://a/2"));
        // Creating and then destroying page 1 first leaves the adapter a page it could reuse when
        // the next list arrives.
        Object page = adapter.instantiateItem(box, 1);
        adapter.destroyItem(box, 1, page);
        adapter.setItems(banners("http://b/1", "http://b/2"));
        ((View) adapter.instantiateItem(box, 1)).findViewById(R.id.ivBanner).performClick();
        // Position 1 opens the first banner of the new list, read from the started activity's
        // "url" extra.
        assertEquals("http://b/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void autoPlayGoesOnAfterACancelledTouch() {
        pager.setAdapter(adapter);
        adapter.setItems(banners("http://a/1", "http://a/2", "http://a/3"));
        // A down followed by a cancel, with no up, ends the touch the way a parent view taking
        // over the gesture would.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // After five seconds of looper time the pager must reach item 2, so the cancelled touch
        // did not leave auto-play stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, pager.getCurrentItem());
    }
}
