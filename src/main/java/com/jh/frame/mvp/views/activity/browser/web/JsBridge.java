/*
 * Exposes methods to page JavaScript for copying to the clipboard, checking for and launching
 * other installed apps, turning command strings into intents, and showing toasts. Every method
 * reaches the WebView through a weak reference and acts only while the view's context is an
 * Activity; otherwise it answers false or does nothing. Results are plain booleans that the page
 * can branch on. Failures such as an unparsable toast payload or a failed activity start are
 * swallowed, so they never surface in JavaScript.
 */
package com.jh.frame.mvp.views.activity.browser.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.mvp.views.activity.browser.util.JsonUtils;
import com.jh.utils.AppUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS桥接者
 */
public class JsBridge {

    /**
     * Weak, so the bridge does not by itself keep the WebView, or the activity behind its context,
     * from being collected.
     */
    private WeakReference<WebView> webViewRef;

    public JsBridge(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    /**
     * 首先从webView中获取当前的Activity
     */
    private Context getActivityContext() {
        WebView webView = webViewRef.get();
        if (webView == null) {
            return null;
        }
        Context context = webView.getContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        return context;
    }

    /**
     * 供JS调用，复制文本到剪贴板
     */
    @JavascriptInterface
    public boolean copy2plate(String text) {
        Context context = getActivityContext();
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text.trim());
            return true;
        }
        return false;
    }

    /**
     * 供JS调用，检测APK（第三方App）是否已被安装到可用状态
     */
    @JavascriptInterface
    public boolean apkIsInstalled(String packageName) {
        Context context = getActivityContext();
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppUtils.isApkInstalled(context, packageName);
    }

    /**
     * 供JS调用，检测APK（第三方App）是否需要更新
     */
    @JavascriptInterface
    public boolean apkIsNeedUpdate(String packageName, String versionName) {
        Context context = getActivityContext();
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(versionName)) {
            return false;
        }
        // Version comparison is left to AppUtils; an empty package name or version name answers
        // false without calling it.
        return AppUtils.isApkNeedUpdate(context, packageName, versionName);
    }

    /**
     * 供JS调用，把指令传给App
     */
    @JavascriptInterface
    public boolean command(String commandStr) {
        WebView webView = webViewRef.get();
        if (webView == null) {
            return false;
        }
        Context context = webView.getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        // A null intent means there is nothing to start, and false is returned.
        Intent intent = IntentResolver.resolveIntent(context, commandStr);
        if (intent != null) {
            try {
                ((BaseActivity) context).startActivity(intent);
                return true;
            } catch (Throwable e) {
                // 需要对所有的异常进行捕获，以免JS调用导致APP中断
            }
        }
        return false;
    }

    /**
     * 供JS调用，启动第三方App
     */
    @JavascriptInterface
    public void openApp(String packageName) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        // apkIsInstalled repeats the activity check and rejects an empty package name, so only
        // installed apps are launched.
        if (apkIsInstalled(packageName))
            AppUtils.launchApp(context, packageName);
    }

    /**
     * 供JS调用，在window显示提示
     */
    @JavascriptInterface
    public void showToast(final String toast) {
        try {
            // Expects a JSON object with a string field msg, e.g. {"msg":"Saved"}; null or empty
            // input returns silently, and a missing msg throws a JSONException, which is ignored.
            JSONObject jsonObj = JsonUtils.parse(toast);
            if (jsonObj == null) {
                return;
            }
            final String message = jsonObj.getString("msg");
            final WebView webView = webViewRef.get();
            if (webView != null) {
                // JavaScript interface methods are not called on the UI thread, so the toast is
                // posted to the view's thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fetched again because the view may have been collected between posting
                        // and running.
                        WebView webView = webViewRef.get();
                        if (webView == null) {
                            return;
                        }
                        Context context = webView.getContext();
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).showToast(message);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // json解析异常不管不问
        }
    }
}
