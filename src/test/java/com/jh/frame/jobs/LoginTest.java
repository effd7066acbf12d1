/*
 * Robolectric cases for logging in by password and by SMS code, auto-login after a simulated
 * restart, and logout from the settings screen. Every case begins with newProcess(), which clears
 * LoginManager's static instance by reflection so no login leaks from an earlier case. restart()
 * does the same between finishing all screens and calling the application's onCreate again. home()
 * and type() are static so other cases can reuse them. The password case also registers Failures
 * on the default EventBus, so an exception thrown inside any subscriber fails the case instead of
 * passing unseen.
 */
package com.jh.frame.jobs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.AppDriver;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.SettingAty;
import com.jh.stubs.ShopServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login by password and by "code", auto-login after a restart, logout from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    /** A new process has none of the last one's static state (LoginManager's instance). */
    static void newProcess() throws Exception {
        // Reads the private static field named instance and sets it to null, so getInstance cannot
        // hand back the old object. A renamed field makes this throw NoSuchFieldException in every
        // case's setUp.
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** From the program's start to the home screen. */
    static void home(AppDriver driver) {
        driver.launch();
        driver.run(1000);
        driver.tap("立即进入");
        driver.tap("ivClose");
    }

    /**
     * Sets the text straight on the view with that id. The id must belong to a TextView, or a
     * subclass, on the current screen; otherwise the cast or the call fails.
     */
    static void type(AppDriver driver, int id, String text) {
        ((TextView) driver.current.findViewById(id)).setText(text);
    }

    /**
     * Order matters: screens are finished before the static state is cleared, and onCreate runs
     * before launch, as in a cold start. The saved login alone must then bring up home, after
     * which the offer dialog is closed.
     */
    void restart() throws Exception {
        driver.finishAll();
        newProcess();
        app.onCreate();
        driver.launch();
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
        driver.tap("ivClose");
    }

    public static class Failures {
        final List<Throwable> errors = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            errors.add(event.throwable);
        }
    }

    /** The "me" tab seen, then login from the cart tab; a wrong password is refused and said, the right one shows the user. */
    @Test
    public void passwordLoginRefusesAWrongPasswordAndShowsTheUser() {
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        // The try/finally unregisters even when an assertion fails, so the default EventBus,
        // shared by all cases, keeps no subscriber from this one.
        try {
            home(driver);
            driver.tap("我的");
            assertTrue(driver.texts().contains("去登录"));
            driver.tap("购物车");
            driver.tap("立即登录");
            assertTrue(driver.current instanceof LoginAty);
            // With the fields still empty, the login button starts disabled.
            assertFalse(driver.current.findViewById(R.id.btnLogin).isEnabled());
            type(driver, R.id.etName, "13800138000");
            type(driver, R.id.etPassword, "654321");
            driver.tap("btnLogin");
            assertTrue(driver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            // A wrong password leaves the login screen open.
            assertFalse(driver.current.isFinishing());
            type(driver, R.id.etPassword, "123456");
            driver.tap("btnLogin");
            assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
            driver.tap("我的");
            assertTrue(driver.texts().contains("张三"));
            // Compared with an empty list, so a failure message prints the collected throwables.
            assertEquals(new ArrayList<>(), failures.errors);
        } finally {
            EventBus.getDefault().unregister(failures);
        }
    }

    /** Code login: an unregistered phone gets the shop's refusal and no countdown; a registered one gets a code and a countdown; a wrong code is refused, the sent one logs in. */
    @Test
    public void codeLoginWithTheSmsCodeTheShopSent() {
        home(driver);
        driver.tap("我的");
        driver.tap("icHeader");
        driver.tap("验证码登录");
        type(driver, R.id.etPhone, "13900000000");
        // For an unregistered number the refusal toast comes at once and the code button stays
        // enabled, so no countdown began.
        driver.tap("获取验证码");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current.findViewById(R.id.btnVerifyCode).isEnabled());
        type(driver, R.id.etPhone, "13800138000");
        driver.tap("获取验证码");
        assertFalse(driver.current.findViewById(R.id.btnVerifyCode).isEnabled());
        assertTrue(((TextView) driver.current.findViewById(R.id.btnVerifyCode)).getText().toString().matches("\\d+秒后重新获取"));
        // The code ShopServer last sent to this phone. The wrong code is built to differ from it
        // whatever it is: 000001 if the sent code is 000000, else 000000.
        String code = ShopServer.get().lastSmsCode("13800138000");
        type(driver, R.id.etVerify, code.equals("000000") ? "000001" : "000000");
        driver.tap("btnLogin");
        assertTrue(driver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(driver, R.id.etVerify, code);
        driver.tap("btnLogin");
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
        driver.tap("我的");
        assertTrue(driver.texts().contains("张三"));
    }

    /** A saved login comes back by itself after a restart; after logout in the settings it does not. */
    @Test
    public void autoLoginAfterRestartUntilLoggedOut() throws Exception {
        home(driver);
        driver.login();
        // The saved user entry in sp_user must not contain the word password.
        assertFalse(app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).getString("user", "").contains("password"));
        restart();
        driver.tap("我的");
        assertTrue(driver.waitFor(() -> driver.texts().contains("张三")));
        ((ViewGroup) driver.current.findViewById(R.id.fl_navi_right)).getChildAt(0).performClick();
        driver.run(300);
        assertTrue(driver.current instanceof SettingAty);
        driver.tap("退出当前帐号");
        driver.tap("confirm_button");
        assertTrue(driver.waitFor(() -> driver.texts().contains("登录")));
        // Finishing settings returns to the me tab, which must show the logged-out prompt.
        driver.current.finish();
        driver.run(100);
        assertTrue(driver.texts().contains("去登录"));
        restart();
        driver.tap("我的");
        driver.run(1000);
        assertTrue(driver.texts().contains("去登录"));
        // Besides the screen, LoginManager itself must report no login after the restart.
        assertFalse(LoginManager.getInstance(app).isLoggedIn());
    }
}
