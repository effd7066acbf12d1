/*
 * Feeds a synthetic downward drag under Robolectric to a SwipeToLoadLayout built in code. It
 * checks that the refresh listener runs exactly once, that the layout stays refreshing until
 * setRefreshing(false) is called, and that the target view then sits back at top 0.
 */
package com.jh.views.recycler.swipetoload;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jh.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeToLoadLayoutTest {

    @Test
    public void pullingDownRefreshesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Built in code with no attributes, so the target is added by hand and onFinishInflate,
        // which an inflater would normally call, is invoked directly afterwards.
        SwipeToLoadLayout layout = new SwipeToLoadLayout(app, null);
        View target = new View(app);
        target.setId(R.id.swipe_target);
        target.setClickable(true);
        layout.addView(target);
        layout.onFinishInflate();
        // A one-element array lets the anonymous listener count its calls through a final local.
        final int[] refreshes = new int[1];
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        // Measured and laid out at 480×800 so the child has real bounds before any touch arrives.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);

        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 100, 0));
        // Eight moves from y 150 to 500 in 50-pixel steps, each stamped t + y milliseconds, make a
        // 400-pixel drag from the press at y 100.
        for (int y = 150; y <= 500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 240, 500, 0));

        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
        assertEquals(0, target.getTop());
    }
}
