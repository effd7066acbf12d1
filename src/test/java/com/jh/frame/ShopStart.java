/*
 * Runs its own class through JUnitCore from main, so the single test method executes inside
 * Robolectric's sandbox. main hands the tap list over in a system property, and the test reads it
 * back, drives the app and reports the final screen. The process exit code is 0 only if that test
 * passed.
 */
package com.jh.frame;

import com.jh.stubs.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: Robolectric, as the app's host, launches the manifest's launcher activity against the shop server
 * replacement, lets the app run on (splash countdown, screens it opens), taps the views given as arguments (texts or id names,
 * comma-separated) as the user would, then prints the texts of the screen reached and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ShopStart {
    public static void main(String[] args) {
        // A system property carries the argument because JUnitCore creates the test instance
        // itself and passes it nothing. With no argument, the empty string yields no taps.
        System.setProperty("start.taps", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(ShopStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // started in the host's sandbox, as the tests do, so that both ends of its TLS use the host's security provider
        ShopServer.start();
        AppDriver driver = new AppDriver();
        driver.launch();
        // Each 6000 ms run lets timers and posted work play out before the next step, such as the
        // splash countdown and screens opened on their own.
        driver.run(6000);
        // Splitting "" gives one empty element, and "a,,b" gives an empty middle one; both are
        // skipped.
        for (String text : System.getProperty("start.taps", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            driver.tap(text);
            driver.run(6000);
        }
        System.out.println("== " + driver.current.getClass().getSimpleName());
        for (String text : driver.texts()) {
            System.out.println(text);
        }
        System.out.println("== " + driver.screenshot(new File("target/start-screen.png")).getAbsolutePath());
        ShopServer.stop();
    }
}
