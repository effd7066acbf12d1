/*
 * Gives each test its own driver and the Robolectric application. It resets the shop server before
 * the test, and after it closes the screens, logs out, restores the city and stops the server.
 */
package com.jh.frame;

import android.app.Application;

import com.jh.frame.common.LoginManager;
import com.jh.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A test of the app against a fresh shop server replacement; afterwards its screens, login and city are cleared. */
public abstract class AppTest {
    protected final AppDriver driver = new AppDriver();
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        ShopServer.start().reset();
    }

    @After
    public void stopServer() {
        driver.finishAll();
        LoginManager.getInstance(app).logout();
        // These are static fields that outlive a test, so they are put back to the values the next
        // test starts from.
        AppConstants.CityConfig.AREA_CODE = "0512";
        AppConstants.CityConfig.CITY_NAME = "苏州";
        ShopServer.stop();
    }
}
