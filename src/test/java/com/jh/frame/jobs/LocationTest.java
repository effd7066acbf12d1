/*
 * Drives the app under Robolectric to check how a location fix is used: the home screen's city and
 * area code, the map screen's city label and camera centre, and the shop-address cell on the
 * account screen. A second case starts with no fix and checks the city picker's failure row, its
 * side letter bar and overlay, the search box, and a retry once a fix is set. Each case reaches
 * the home screen through home() and then starts later screens directly by Intent. The fix must be
 * set before home() so the home screen sees it from its start.
 */
package com.jh.frame.jobs;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.jh.frame.AppConstants;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.mvp.views.activity.ChangeAccountAty;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.LocateCityAty;
import com.jh.frame.mvp.views.activity.LocateInMapAty;
import com.jh.frame.views.CustomTableCell2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device's location (LocationManager's last known fix, through the AMap location stand-in) as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTest {

    /**
     * Leaves the guide with 立即进入 and closes the offer dialog through its ivClose view. The case
     * fails at once unless the home screen is then current.
     */
    void home() {
        driver.launch();
        driver.run(1000);
        driver.tap("立即进入");
        driver.tap("ivClose");
        assertTrue(driver.current instanceof HomeAty);
    }

    /** The fix names the home city; after home is closed, later screens still get it (map centre, shop address). */
    @Test
    public void fixReachesHomeCityAndLaterScreens() {
        // Set before home(), so the first lookup the home screen makes already has this fix.
        AddressTest.locate(app, 30.262306, 120.146214);
        home();
        assertTrue(driver.waitFor(() -> driver.texts().contains("杭州市")));
        assertEquals("0571", AppConstants.CityConfig.AREA_CODE);
        // Two back presses close home. The map and account screens started below must still get
        // the city without it.
        driver.current.onBackPressed();
        driver.current.onBackPressed();
        driver.run(300);

        driver.start(new Intent(app, LocateInMapAty.class).putExtra(LocateInMapAty.class.getSimpleName(), 0));
        assertEquals("杭州市", ((TextView) driver.current.findViewById(R.id.tvCity)).getText().toString());
        MapView map = (MapView) driver.current.findViewById(R.id.map);
        // The camera target is polled, not read once, and passes only when its longitude is within
        // 1e-6 of the fix's 120.146214.
        assertTrue(driver.waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.longitude - 120.146214) < 1e-6));
        driver.finishAll();

        driver.start(new Intent(app, ChangeAccountAty.class));
        CustomTableCell2 address = (CustomTableCell2) driver.current.findViewById(R.id.viewShopAddress);
        assertTrue(driver.waitFor(() -> "浙江省杭州市西湖区北山街道".equals(address.getDesc())));
    }

    /** Without a fix home keeps its default city and the city list shows the failure; its letter bar jumps, a retry locates. */
    @Test
    public void cityListShowsFailureLetterBarAndRetry() {
        home();
        // With no fix, home is given time and must still show its default city 苏州.
        driver.run(2500);
        assertTrue(driver.texts().contains("苏州"));
        driver.start(new Intent(app, LocateCityAty.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("定位失败，点击重试")));
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("北京", "重庆")));

        View bar = driver.current.findViewById(R.id.side_letter_bar);
        TextView overlay = (TextView) driver.current.findViewById(R.id.tv_letter_overlay);
        // The y of height × 1.5 / 28 lies in the middle of the second twenty-eighth of the bar,
        // which must put 热门 on the overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 28, 0));
        assertEquals("热门", overlay.getText().toString());
        // Moving to the bar's last pixel row must select the bottom entry, Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, bar.getHeight() - 1, 0));
        assertEquals("Z", overlay.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() - 1, 0));
        driver.run(300);
        // After the finger lifts, the overlay is hidden.
        assertEquals(View.GONE, overlay.getVisibility());

        ((TextView) driver.current.findViewById(R.id.et_search)).setText("杭");
        driver.run(300);
        assertEquals(View.GONE, driver.current.findViewById(R.id.listview_search_result).getVisibility());

        // This fix is set only now, so the retry row is what must pick it up. The wait passes once
        // 苏州 shows and the failure row is gone.
        AddressTest.locate(app, 31.311092, 120.624310);
        driver.tap("定位失败，点击重试");
        assertTrue(driver.waitFor(() -> driver.texts().contains("苏州") && !driver.texts().contains("定位失败，点击重试")));
    }
}
