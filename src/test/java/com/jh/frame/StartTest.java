/*
 * Launches the app and runs it for a second before tapping the entry button. It then requires the
 * home activity and one of two notice texts supplied by the server.
 */
package com.jh.frame;

import com.jh.frame.mvp.views.activity.HomeAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The program starts from its launcher activity and reaches the home tab showing the server's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void reachesHomeWithServerData() {
        driver.launch();
        driver.run(1000);
        driver.tap("立即进入");
        assertTrue(driver.current instanceof HomeAty);
        // The texts are waited for rather than checked once, because the server data arrives after
        // the home screen opens.
        assertTrue(driver.waitFor(() -> driver.texts().contains("满200元免配送费") || driver.texts().contains("每日08:00-20:00接单配送")));
    }
}
