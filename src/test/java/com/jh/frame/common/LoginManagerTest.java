/*
 * Checks LoginManager's storage and events. A listener on the default EventBus records the success
 * flag of every LoginStateEvent while one manager logs in. A second manager on the same context
 * then reads the stored info back from shared preferences. Logout must end the in-memory session
 * and post a second event. The listener is unregistered in finally, so it receives no events from
 * later tests even when an assertion fails.
 */
package com.jh.frame.common;

import android.content.Context;

import com.jh.frame.mvp.model.bean.UserInfo;
import com.jh.frame.mvp.model.bean.UserLoginInfo;
import com.jh.frame.mvp.model.event.LoginStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    public static class StateListener {
        final List<Boolean> states = new ArrayList<>();

        @Subscribe
        public void onLoginState(LoginStateEvent event) {
            states.add(event.isLoginSuccess);
        }
    }

    @Test
    public void loginIsSavedAndLogoutEndsTheSession() {
        Context app = RuntimeEnvironment.getApplication();
        StateListener listener = new StateListener();
        EventBus.getDefault().register(listener);
        try {
            LoginManager manager = new LoginManager(app);
            assertFalse(manager.isLoggedIn());
            assertNull(manager.loadLoginInfo());

            UserInfo user = new UserInfo();
            user.setUsername("13800000000");
            user.setPassword("secret");
            UserLoginInfo info = new UserLoginInfo();
            info.setUt("ut-1");
            info.setUserInfo(user);
            manager.login(info);
            assertTrue(manager.isLoggedIn());

            // A fresh instance proves the info comes from storage and not from the first manager's
            // memory.
            UserLoginInfo saved = new LoginManager(app).loadLoginInfo();
            assertEquals("ut-1", saved.getUt());
            assertEquals("13800000000", saved.getUserInfo().getUsername());
            // The password must be absent both from the loaded object and from the raw stored user
            // string.
            assertNull(saved.getUserInfo().getPassword());
            assertFalse(app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).getString("user", "").contains("secret"));

            manager.logout();
            assertFalse(manager.isLoggedIn());
            assertNull(manager.getLoginInfo());
            assertTrue(app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).getBoolean("login_status", false));
            // Exactly two events are expected, true from login and then false from logout, in that
            // order.
            assertEquals(Arrays.asList(true, false), listener.states);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
