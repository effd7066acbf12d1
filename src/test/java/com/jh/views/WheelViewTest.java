/*
 * Checks that WheelView reports a selection as soon as a default is set, and reports a new one
 * only when a drag ends, naming the item the wheel settles on. The drag is sent as real touch
 * events to a wheel with a parent and a fixed 300 by 400 layout.
 */
package com.jh.views;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void reportsTheItemItSettlesOn() {
        Application app = RuntimeEnvironment.getApplication();
        WheelView wheel = new WheelView(app, null);
        new FrameLayout(app).addView(wheel);
        final String[] settled = new String[1];
        wheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                settled[0] = index + ":" + item;
            }

            @Override
            public void onSelecting(int index, String item) {
            }
        });
        wheel.setData(new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e")));
        wheel.setDefault(1);
        // setDefault calls onSelected right away, with index 1 and its text.
        assertEquals("1:b", settled[0]);

        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 400);
        // The test takes one row to be 16 scaled pixels times 2.5; the moves below are multiples
        // of that height.
        float itemHeight = 16 * app.getResources().getDisplayMetrics().scaledDensity * 2.5f;
        long t = SystemClock.uptimeMillis();
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        // Drags upward by one row, then on to 1.8 rows in total.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y - itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y - 1.8f * itemHeight, 0));
        // While the finger moves, no new selection is reported.
        assertEquals("1:b", settled[0]);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, y - 1.8f * itemHeight, 0));
        // Starting from index 1, an upward drag of 1.8 rows ends at 2.8, and on release the wheel
        // settles on index 3, item d.
        assertEquals("3:d", settled[0]);
    }
}
