/*
 * Keeps the current login both in memory and in the sp_user preferences. requestLogin posts the
 * credentials; LoginCallback stores a successful result and registers push alias and tags, and
 * reports every failure as a failed LoginStateEvent. autoLogin restores a stored session at
 * startup unless the saved logout flag is set. logout clears the memory copy, posts a failed event
 * and sets that flag. Each login or logout is announced through a LoginStateEvent on the default
 * EventBus.
 */
package com.jh.frame.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jh.frame.AppConstants;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.UserInfo;
import com.jh.frame.mvp.model.bean.UserLoginInfo;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.response.UserRegisterResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    /**
     * Holds the typed password because it is copied onto the returned user info before that info
     * is stored.
     */
    private final class LoginCallback implements ResultCallback<UserRegisterResponse> {

        private String loginPassword;

        public LoginCallback(String password) {
            this.loginPassword = password;
        }

        @Override
        public void onSuccess(UserRegisterResponse response) {
            if (response.isSuccess()) {
                // The password stays on the in-memory copy only; saveLoginInfo, called through
                // login, strips it before writing.
                response.retObj.getUserInfo().setPassword(loginPassword);
                login(response.retObj);

                aliasUpdated = false;
                final String username = response.retObj.getUserInfo().getUsername();

                final Set<String> tags = new HashSet<>();
                tags.add(username);
                tags.add(AppConstants.CityConfig.AREA_CODE);
                tags.add(AppConstants.CityConfig.CITY_NAME);
                tags.add("Android");
                // Server tags are split on commas and only the even-indexed entries are kept:
                // "a,1,b,2" adds a and b. The set drops any duplicates.
                if (!TextUtils.isEmpty(response.retObj.getUserInfo().getTags())) {
                    String[] strs = response.retObj.getUserInfo().getTags().split(",");
                    for (int i = 0; i < strs.length; i += 2) {
                        tags.add(strs[i]);
                    }
                }
                if (!TextUtils.isEmpty(response.retObj.getUserInfo().getRefereeNo())) {
                    tags.add(response.retObj.getUserInfo().getRefereeNo());
                }
                JPushInterface.setAliasAndTags(context, username, tags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
            } else {
                // A reply that is not a success is routed through onFailure, carrying the server's
                // message.
                onFailure(new RuntimeException(response.message));
            }
        }

        @Override
        public void onFailure(Throwable ex) {
            // A null throwable is reported with an empty message.
            notifyLoginFailed(ex != null ? ex.getMessage() : "");
        }
    }

    /**
     * Assigned only by getInstance; instances built directly through the public constructor are
     * not stored here.
     */
    private static LoginManager instance;
    // 缓存用户登录信息
    private UserLoginInfo loginInfo;

    private Context context;
    /**
     * Serializes the changes to loginInfo made by applyLoginInfo and logout.
     */
    private Object lock = new Object();
    private boolean refreshing = false;

    private boolean aliasUpdated = false;

    public LoginManager(@ContextLife("Application") Context context) {
        this.context = context;
    }

    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * The login_status key holds true after logout and false after any login; autoLogin skips
     * restoring while it is true.
     */
    private void saveLoginStatus(boolean isLogout) {
        context.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("login_status", isLogout)
                .commit();
    }

    private boolean getLoginStatus() {
        return context.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
                .getBoolean("login_status", false);
    }

    private static final int DO_NOTHING = 0;
    private static final int MANUAL_REQUEST = 1;
    private static final int AUTO_REQUEST = 2;

    /**
     * Returns AUTO_REQUEST when a token is already held in memory, or when stored info has user
     * info and isLogin() is true; otherwise it returns DO_NOTHING.
     */
    private int resolveLoginState() {
        if (isLoggedIn()) {
            return AUTO_REQUEST;
        }

        UserLoginInfo info = loadLoginInfo();
        if (info == null || info.getUserInfo() == null) {
            return DO_NOTHING;
        }

        if (!info.isLogin()) {
            return DO_NOTHING;
        }

        return AUTO_REQUEST;
    }

    private void restoreSession() {
        UserLoginInfo loginInfo = loadLoginInfo();
        // With no stored info, listeners get a failed event with an empty message.
        if (loginInfo == null) {
            notifyLoginFailed("");
        } else {
            // 用保存的登录凭证(ut)恢复登录, 密码不保存在本地
            login(loginInfo);
            aliasUpdated = true;
        }
    }

    /**
     * 获取登录用户信息
     *
     * @return
     */
    public UserLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Requires a current login, because loginInfo is dereferenced without a null check; the
        // change is also persisted.
        loginInfo.setUserInfo(userInfo);
        saveLoginInfo(loginInfo);
    }

    public void login(UserLoginInfo loginInfo) {
        applyLoginInfo(loginInfo, true);
    }

    /**
     * 设置登录用户信息
     */
    public void applyLoginInfo(UserLoginInfo loginInfo, boolean isRemember) {
        synchronized (lock) {
            // Null input is ignored, and no event is posted for it.
            if (loginInfo == null) {
                return;
            }
            if (isRemember) {
                saveLoginInfo(loginInfo);
            }
            this.loginInfo = loginInfo;
            // Clears the logout flag, so the next autoLogin may restore this session.
            saveLoginStatus(false);
            EventBus.getDefault().post(new LoginStateEvent(true));
        }
    }

    public void notifyLoginFailed(String msg) {
        EventBus.getDefault().post(new LoginStateEvent(false, msg));
    }

    public void requestLogin(String phone, String password) {
        RequestParams param = new RequestParams();
        param.put("username", phone);
        param.put("password", password);

        NetRequest.request("post",
                "https://api.market.example:9999/supermarketClientTest/login/pwdLogin.do",
                param,
                new LoginCallback(password),
                UserRegisterResponse.class);
    }

    /**
     * 保存登录用户信息(不含密码)
     *
     * @param loginInfo
     */
    public void saveLoginInfo(UserLoginInfo loginInfo) {
        SharedPreferences sp = context
                .getSharedPreferences("sp_user", Context.MODE_PRIVATE);
        JsonObject json = new Gson().toJsonTree(loginInfo).getAsJsonObject();
        // The password is removed from the JSON tree, so it is never written to preferences.
        if (json.has("userInfo")) {
            json.getAsJsonObject("userInfo").remove("password");
        }
        sp.edit()
                .putString("user", json.toString())
                .commit();
    }

    /**
     * 判断用户是否已经登录
     *
     * @return
     */
    public boolean isLoggedIn() {
        // A login counts only when a non-empty ut token is present in memory; stored info alone
        // does not count.
        return loginInfo != null && !TextUtils.isEmpty(loginInfo.getUt());
    }

    /**
     * 注销
     */
    public void logout() {
        synchronized (lock) {
            // Logging out while already logged out does nothing and posts no event.
            if (loginInfo != null) {
                loginInfo = null;
                aliasUpdated = false;
                notifyLoginFailed("");
                saveLoginStatus(true);                    //记录用户已注销,下次进入APP时不再自动调用登录接口
            }
        }
    }

    public void autoLogin() {
        switch (resolveLoginState()) {
            case AUTO_REQUEST:
                // Restores only when the user has not logged out explicitly, which getLoginStatus
                // reads from preferences.
                if (!getLoginStatus())                        //取出登录的状态
                    restoreSession();
                break;

            case MANUAL_REQUEST:
                restoreSession();
                break;
        }
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public UserLoginInfo loadLoginInfo() {
        UserLoginInfo cachedLoginInfo = null;
        SharedPreferences sp = context
                .getSharedPreferences("sp_user", Context.MODE_PRIVATE);
        String gsonStr = sp.getString("user", "");
        if (!TextUtils.isEmpty(gsonStr)) {
            try {
                cachedLoginInfo = new Gson().fromJson(gsonStr,
                        UserLoginInfo.class);
            } catch (Exception ex) {
                cachedLoginInfo = null;
            }
        }
        return cachedLoginInfo;
    }
}
