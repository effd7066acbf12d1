/*
 * Shows a web page in a BaseWebView with a toolbar share button, a horizontal progress bar and an
 * error view. loadData reads the "url" extra, builds the share data, and writes cookies for the
 * app's own host: a login token when logged in, plus device, version and channel. When the page is
 * on that host, it also appends the token as a ut query parameter, then loads the page.
 * Page-finish callbacks switch between the web view and the error view and fill the titles. A
 * LoginStateEvent from EventBus rewrites the cookies and reloads, and the lifecycle methods pause,
 * resume and finally destroy the web view.
 */
package com.jh.frame.mvp.views.activity.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.views.activity.browser.web.BrowserChromeClient;
import com.jh.frame.mvp.views.activity.browser.web.BrowserWebViewClient;
import com.jh.frame.mvp.views.dialog.ShareDialog;
import com.jh.frame.views.BaseWebView;
import com.jh.utils.AppUtils;
import com.jh.utils.DeviceIdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebBrowserAty extends BaseActivity {
    @BindView(R.id.webView)
    protected BaseWebView mWebView;
    @BindView(R.id.pBar)
    protected ProgressBar pBar;

    /**
     * A tap on the toolbar back icon first steps back through the web history; it closes the
     * activity only when there is no earlier page or the web view is gone.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backIcon:
                    if (mWebView == null) {
                        finish();
                        return;
                    }
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflated on the first failed load and then reused; it is added to and removed from the web
     * view's parent rather than replacing the web view.
     */
    private View errorView;
    /**
     * Holds the share data built in setupShareButton; its title is later filled from the page
     * title when no shareTitle extra set it.
     */
    private UrlBean urlBean;
    /**
     * The address actually loaded, which may have the ut token appended by loadData.
     */
    private String url;

    /**
     * Only the url is put in the intent, as the "url" extra. Callers can add shareUrl, shareTitle,
     * shareSummary and shareImageUrl extras to the returned intent to override the share content.
     */
    public static Intent newIntent(Context context, @NonNull String url, boolean cache) {
        Intent intent = new Intent(context, WebBrowserAty.class);
        intent.putExtra("url", url);
        return intent;
    }


    /**
     * Builds urlBean from url, lets each share extra override its field, and installs the share
     * icon. loadData calls this before the token is appended, so the default share address never
     * carries the ut parameter. The click listener reads urlBean at click time, so a title filled
     * in later by pageStateChanged still reaches the dialog.
     */
    private void setupShareButton() {
        Intent intent = getIntent();
        urlBean = new UrlBean();
        urlBean.url = url;
        if (intent.hasExtra("shareUrl")) {
            urlBean.url = intent.getStringExtra("shareUrl");
        }

        if (intent.hasExtra("shareTitle")) {
            urlBean.title = intent.getStringExtra("shareTitle");
        }

        if (intent.hasExtra("shareSummary")) {
            urlBean.summary = intent.getStringExtra("shareSummary");
        }

        if (intent.hasExtra("shareImageUrl")) {
            urlBean.imageUrl = intent.getStringExtra("shareImageUrl");
        }
        toolBar.setRightIconResWithListener(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog dialog = new ShareDialog(WebBrowserAty.this);
                dialog.setOwnerActivity(WebBrowserAty.this);
                dialog.showWithUrl(urlBean);
            }
        });
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_web_browser);
    }

    @Override
    public void setupListeners() {
        // The back icon may be missing from the toolbar layout, so the listener is attached only
        // when it is found.
        View backView = toolBar.findViewById(R.id.backIcon);
        if (backView != null) {
            backView.setOnClickListener(backClickListener);
        }
        // 隐藏水平进度条
        pBar.setVisibility(View.GONE);
        mWebView.setOnWebLoadingListener(new BrowserChromeClient.ChromeListener() {
            @Override
            public void titleReceived(WebView view, String title) {
            }

            @Override
            public void progressChanged(WebView view, int newProgress) {
                // The bar reappears on the first progress report after being hidden and hides
                // again at 100, so each load shows it only while loading is in progress.
                if (pBar.getVisibility() == View.GONE) {
                    pBar.setVisibility(View.VISIBLE);
                }
                pBar.setProgress(newProgress);
                if (newProgress == 100) {
                    pBar.setVisibility(View.GONE);
                }
            }
        });

        mWebView.setOnWebFinishListener(new BrowserWebViewClient.PageStateListener() {
            @Override
            public void pageStateChanged(boolean isSuccess, int state) {
                pBar.setVisibility(View.GONE);
                // 获取标题
                toolBar.setTitle(mWebView.getTitle());
                // The share title takes the page title only when no shareTitle extra set it, so a
                // title supplied by the caller wins.
                if (TextUtils.isEmpty(urlBean.title))
                    urlBean.title = mWebView.getTitle();
                // On success the error view is removed and the web view shown; on failure the
                // state code chooses the error text.
                if (isSuccess) {
                    showWebView(true);
                } else {
                    showLoadError(state);
                }
            }
        });
    }

    @Override
    public void loadData() {

        url = getIntent().getStringExtra("url");

        setupShareButton();

        // An empty or missing url closes the activity, even though setupShareButton has already
        // run with that url.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            // Cookies are written before the page loads, so the first request to the app host
            // already carries them.
            syncCookies(this, "https://www.market.example:9999/supermarketClientTest/");
            // Only pages on the same host as the base address get the token. For example, with
            // token T a url ending in /a?id=3 becomes /a?id=3&ut=T and one ending in /a becomes
            // /a?ut=T; when logged out T is empty, giving ut= with no value.
            if (isAppHost(url, "https://www.market.example:9999/supermarketClientTest/")) {
                if (url.contains("?")) {
                    url = getAmpUrl(url);
                } else {
                    url = getQuestionUrl(url);
                }
            }
            loadPage(url);
        }
    }

    /**
     * Compares only the host parts parsed by Uri, ignoring case, so scheme, port and path make no
     * difference. A url without a host, such as a relative one, yields null and never matches.
     */
    private boolean isAppHost(String url, String baseUrl) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    @NonNull
    private String getQuestionUrl(String url) {
        return url + "?ut=" + getUserToken();
    }

    private String getAmpUrl(String url) {
        return url + "&ut=" + getUserToken();
    }

    @Override
    public void setupToolbar() {
        // Injection of this activity through component takes place in this hook, not in
        // setupToolbar's usual toolbar work.
        component.inject(this);
    }

    @Override
    public void setupStatus() {

    }

    /**
     * Clears all cookies and turns on cookie acceptance, including third-party cookies for
     * mWebView on Lollipop and later. It then writes ut (only when a token exists), device,
     * version_code and channels cookies for the host extracted from the given url, and persists
     * them.
     */
    private void syncCookies(final Context context, String url) {
        final String host = AppConstants.UrlUtils.extractHost(url);
        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        final Runnable setCookies = new Runnable() {
            @Override
            public void run() {
                String token = getUserToken();
                if (!TextUtils.isEmpty(token)) {
                    String userTokenCookie = "ut=" + token;
                    cookieManager.setCookie(host, userTokenCookie);
                }

                String deviceCookie = "device=" + DeviceIdUtils.getDeviceId(context);
                cookieManager.setCookie(host, deviceCookie);

                String versionCookie = "version_code=" + AppUtils.getVersionCode(WebBrowserAty.this);
                cookieManager.setCookie(host, versionCookie);

                String channelsCookie = "channels=" + AppUtils.getChannel(context);
                cookieManager.setCookie(host, channelsCookie);

                // flush persists the cookies on Lollipop and later, while CookieSyncManager.sync
                // covers older versions; both run here on newer devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                }
                CookieSyncManager.getInstance().sync();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // this removal may end after the cookies below are set: they are set again once it is done
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    setCookies.run();
                }
            });
        }
        // This synchronous removal runs on every version, right after the asynchronous one is
        // requested on newer versions.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        setCookies.run();
    }

    /**
     * Always detaches the error view if it is attached. The web view is made visible only when
     * isShow is true, so showWebView(false) just clears the error view and leaves visibility
     * alone.
     */
    private void showWebView(boolean isShow) {
        if (errorView != null) {
            ViewParent parent = errorView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vgParent = (ViewGroup) parent;
                vgParent.removeView(errorView);
            }
        }
        if (isShow && mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadError(int state) {
        // A state of 0 is treated like success: the web view is shown and no error text appears.
        if (state == 0) {
            showWebView(true);
        }
        else if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent instanceof ViewGroup) {
                // INVISIBLE rather than GONE keeps the web view's place in the layout while the
                // error view is added to the same parent.
                mWebView.setVisibility(View.INVISIBLE);
                ViewGroup vgParent = (ViewGroup) parent;
                if (errorView == null) {
                    errorView = View.inflate(this, R.layout.aty_web_browser_fail, null);
                }
                int errorRes;
                // File errors get the 404 text. Every other code gets the general text, and only
                // that case makes the error view reload on tap.
                switch (state) {
                    case WebViewClient.ERROR_FILE:
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                        errorRes = R.string._tip_web_fail_404;
                        break;
                    default:
                        errorRes = R.string._tip_web_fail;
                        break;
                }
                TextView contentTV = (TextView) errorView.findViewById(R.id.tv_tip);
                contentTV.setText(errorRes);
                if (errorRes == R.string._tip_web_fail) {
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry reloads whatever address the web view currently reports,
                            // which is the page that failed.
                            loadPage(mWebView.getUrl());
                        }
                    });
                }
                // the error view may still be shown from a failure before, e.g. after a reload
                if (errorView.getParent() == null) {
                    vgParent.addView(errorView);
                }
            }
        }
    }



    /**
     * Starts the load and clears any error view without changing the web view's visibility;
     * pageStateChanged later decides whether the page or the error view is shown.
     */
    private void loadPage(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            showWebView(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so login events arrive only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The web view is detached from its parent and stripped of its child views before destroy
        // is called on it.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStateEvent loginState) {
        // 同步Cookies
        syncCookies(this, AppConstants.UrlUtils.extractHost("https://www.market.example:9999/supermarketClientTest/"));
        // 重新加载页面
        if (mWebView != null) {
            // reload requests the current address again, so a ut already in its query stays
            // unchanged; the new login state reaches the page through the rewritten cookies.
            mWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view and its timers that onPause paused; web view timers are shared by
        // all web views in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    /**
     * 获取用户Token
     *
     * @return 用户Token
     */
    private String getUserToken() {
        // Reads the ut from the user center's login info only while logged in; otherwise it
        // returns an empty string, which syncCookies treats as no token.
        if (component.getUserCenter().isLoggedIn()) {
            return component.getUserCenter().getLoginInfo().getUt();
        } else {
            return "";
        }
    }

    @Override
    public void setupParams() {

    }

}
