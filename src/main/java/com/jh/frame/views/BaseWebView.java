/*
 * A WebView that configures itself in every constructor: JavaScript, DOM storage, database and app
 * cache under the cache directory, a user agent suffix, hidden scroll bars and no long click. It
 * then installs a download listener, a WebViewClient and a ChromeClient. Each comes from a
 * protected factory method that subclasses may override, or make return null. A JsBridge is
 * exposed to page scripts as jsUtil, and the two listener setters attach callbacks to whichever
 * clients were installed.
 */
package com.jh.frame.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.views.activity.browser.web.BrowserChromeClient;
import com.jh.frame.mvp.views.activity.browser.web.BrowserWebViewClient;
import com.jh.frame.mvp.views.activity.browser.web.JsBridge;
import com.jh.frame.mvp.views.activity.browser.web.WebDownloadListener;

/**
 * description 加载URL的webview
 * 对WebClient和ChromeClient的封装进行了扩展
 */
public class BaseWebView extends WebView {

    /**
     * Both clients come from the create factory methods and may be null when an override returns
     * null.
     */
    protected BrowserWebViewClient webViewClient;
    public BrowserChromeClient chromeClient;

    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        // setSavePassword is only called below API 18.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setSavePassword(false);
        }
        // 禁止保存表单
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);// DOM Storage
        settings.setUseWideViewPort(true);

        String ua = settings.getUserAgentString();
        // The suffix is appended to the platform's default user agent string.
        settings.setUserAgentString(ua + " playsdk_android_migu");
        String dir = getContext().getCacheDir().getAbsolutePath();

        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        // 1024 * 8 * 1024 = 8,388,608 bytes, which is 8 MB.
        settings.setAppCacheMaxSize(1024 * 8 * 1024);//设置缓冲大小，我设的是8M
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);
        // 隐藏垂直方向滚动条
        setVerticalScrollBarEnabled(false);
        // 隐藏水平方向滚动条
        setHorizontalScrollBarEnabled(false);
        // 禁用长按
        setLongClickable(false);

        // The create methods run while the constructor is still executing, before a subclass's own
        // field initializers. Overrides must therefore not rely on subclass fields.
        WebDownloadListener listener = createDownloadListener();
        if (listener != null) {
            setDownloadListener(listener); //处理下载功能
        }
        initWebViewClient();
        initChromeClient();

        addJavascriptInterface(new JsBridge(this), "jsUtil");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    private void initChromeClient() {
        chromeClient = createChromeClient();
        if (null != chromeClient) {
            setWebChromeClient(chromeClient);
        }
    }

    private void initWebViewClient() {
        webViewClient = createWebViewClient();
        if (null != webViewClient) {
            setWebViewClient(webViewClient);
        }
    }

    protected WebDownloadListener createDownloadListener() {
        return new WebDownloadListener(getContext());
    }

    protected BrowserWebViewClient createWebViewClient() {
        return new BrowserWebViewClient();
    }

    protected BrowserChromeClient createChromeClient() {
        BaseActivity activity = null;
        // Outside a BaseActivity, the chrome client is built with a null activity.
        if (getContext() instanceof BaseActivity) {
            activity = (BaseActivity) getContext();
        }
        return new BrowserChromeClient(activity);
    }

    /**
     * 设置web页面加载完成的监听器
     */
    public void setOnWebFinishListener(BrowserWebViewClient.PageStateListener listener) {
        // Retries the factory if no client exists; if it still returns null, the listener is
        // dropped without notice.
        if (null == webViewClient) {
            initWebViewClient();
        }
        if (null != webViewClient) {
            webViewClient.setListener(listener);
        }
    }

    /**
     * Applies the same lazy retry as the page-finish setter, but to the chrome client.
     */
    public void setOnWebLoadingListener(BrowserChromeClient.ChromeListener listener) {
        if (null == chromeClient) {
            initChromeClient();
        }
        if (null != chromeClient) {
            chromeClient.setListener(listener);
        }
    }
}
