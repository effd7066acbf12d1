/*
 * Robolectric cases for the app's secondary features: wallet and recharge, collections, about and
 * settings with cache clearing and logout, and the service-centre web pages with their cookies and
 * JS bridge. They also cover sharing, page dialogs and load errors, the version update flow, the
 * first-order offer, the guide and splash ad, and crash reporting. Helpers read the UI's current
 * state: shown() searches the view tree for a visible view with an id, dialog() picks the newest
 * dialog still showing, and loaded() reads the WebView's last loaded URL. home() logs in or not,
 * passes the entry screen and always closes the first-order offer, so a case starts on home with
 * no offer open. Several cases change ShopServer's state (version, orders, running or stopped) and
 * the package manager's packages and signatures, then assert how the app reacts.
 */
package com.jh.frame.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jh.frame.AppConstants;
import com.jh.frame.AppContext;
import com.jh.frame.CrashHandler;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.model.bean.LaunchAds;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.event.ShareRespEvent;
import com.jh.frame.mvp.model.response.CommitOrderResponse;
import com.jh.frame.mvp.views.activity.AboutUsAty;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.activity.RechargeAty;
import com.jh.frame.mvp.views.activity.SettingAty;
import com.jh.frame.mvp.views.activity.SplashAty;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;
import com.jh.frame.mvp.views.activity.browser.web.JsBridge;
import com.jh.frame.mvp.views.dialog.ActivityInfoDialog;
import com.jh.frame.mvp.views.dialog.VersionUpdateDialog;
import com.jh.frame.service.DownloadSplashImageService;
import com.jh.frame.views.CustomTableCell;
import com.jh.stubs.ShopServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, collections, settings, service centre and sharing, update check, first-order activity, splash ad, guide and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends AppTest {
    /**
     * Prefixes the asserted URLs start with. ROOT is used for pages the bridge is told to open,
     * SHOP for pages the app opens itself.
     */
    static final String ROOT = "https://www.market.example:9999/supermarketClientTest/";
    static final String SHOP = "https://www.shop.example:9999/supermarketClientTest/";
    /**
     * The path the update download is written to, and the file the install intent must point at.
     */
    static final String APK = AppConstants.APK_UPDATE_DIR + "shop.apk";

    /**
     * After ivEnter the offer is expected both for a visitor and for a login with no orders, so
     * closeOffer runs either way. A case whose account already has an order cannot use this.
     */
    void home(boolean login) {
        if (login) {
            driver.login();
        }
        driver.launch();
        driver.run(500);
        driver.tap("ivEnter");
        driver.run(500);
        closeOffer();
    }

    /** A visitor or an account with no order is shown the first-order activity (under or over an update offer); the user closes it. */
    void closeOffer() {
        // The offer may sit under an update dialog, so all shown dialogs are searched, not only
        // the latest. Every showing offer is closed through its ivClose.
        assertTrue(driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ActivityInfoDialog && d.isShowing())));
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ActivityInfoDialog && d.isShowing()).forEach(d -> d.findViewById(R.id.ivClose).performClick());
        driver.run(100);
    }

    String text(int id) {
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    String loaded() {
        return shadowOf((WebView) driver.current.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A shown view with the id. */
    View shown(View view, int id) {
        // Depth-first search. A hidden view ends its branch, since none of its children can be
        // shown, and a shown view with the id is returned. Otherwise children are searched in
        // order and the first match wins. A hidden view that has the id gives null.
        if (!view.isShown() || view.getId() == id) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the icon on the right of the shown toolbar. */
    void toolbarIcon() {
        ((ViewGroup) shown(driver.current.getWindow().getDecorView(), R.id.fl_navi_right)).getChildAt(0).performClick();
        driver.run(300);
    }

    void back() {
        driver.current.finish();
        driver.run(100);
    }

    /** The dialog the user sees: the latest one still showing. */
    Dialog dialog() {
        // Scans from the end of the list of shown dialogs, so the last one still showing wins.
        // Returns null when none is showing, which the cases use to assert that every dialog
        // closed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void walletShowsBalanceAndHistoryAndRechargeOffersAmounts() {
        home(true);
        driver.tap("我的");
        driver.tap("我的钱包");
        assertTrue(driver.current instanceof WalletAty);
        // The balance and both history rows must show: 500.0, a withdrawal of -100.0 and a
        // recharge of 600.0.
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("500.0", "收支明细", "钱包提现", "-100.0", "钱包充值", "600.0"))));
        driver.tap("充值");
        assertTrue(driver.current instanceof RechargeAty);
        // The field holds 200 before any amount is tapped. Tapping ¥1500 copies 1500 into it.
        assertEquals("200", text(R.id.etOtherMoney));
        driver.tap("¥1500");
        assertEquals("1500", text(R.id.etOtherMoney));
        driver.tap("立即充值");
        assertEquals("敬请期待〜", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletWithoutLoginShowsNoBalance() {
        home(false);
        driver.tap("我的");
        driver.tap("我的钱包");
        // Without a login the balance shows "-", a toast asks for a login, and no history is
        // loaded.
        assertTrue(driver.waitFor(() -> "-".equals(text(R.id.tvMoney))));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.texts().contains("收支明细"));
    }

    @Test
    public void collectionsListSelectDeleteAndGoSee() {
        home(true);
        // Collects two goods by id from their detail screens; back() returns to home after each
        // one.
        for (int prodId : new int[]{101, 202}) {
            driver.start(new Intent(app, NewProductInfoActivity.class).putExtra(GoodsInfo.class.getSimpleName(), prodId));
            driver.run(500);
            driver.tap("tvCollect");
            back();
        }
        driver.tap("我的");
        driver.tap("我的收藏");
        assertTrue(driver.current instanceof MyCollectionsAty);
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("香蕉", "上海青"))));
        Activity collections = driver.current;
        driver.tap("香蕉");
        // 香蕉 is the goods with id 202, so tapping it opens the detail screen with that extra.
        assertEquals(202, driver.current.getIntent().getIntExtra(GoodsInfo.class.getSimpleName(), -1));
        back();
        assertTrue(driver.current == collections);

        driver.tap("编辑");
        // Nothing is selected yet, so delete is refused with a toast.
        driver.tap("btnDelete");
        assertEquals("请先选择收藏的商品〜", ShadowToast.getTextOfLatestToast());
        driver.tap("ivSelect");
        driver.tap("btnDelete");
        assertTrue(driver.waitFor(() -> !driver.texts().contains("香蕉")));
        assertTrue(driver.texts().contains("上海青"));
        // the deleted goods are no longer selected
        ShadowToast.reset();
        driver.tap("btnDelete");
        assertEquals("请先选择收藏的商品〜", ShadowToast.getTextOfLatestToast());
        driver.tap("全选");
        driver.tap("btnDelete");
        assertTrue(driver.waitFor(() -> driver.texts().contains("您还没有收藏商品哦〜")));
        driver.tap("编辑");
        // An empty list answers 编辑 with a toast, and 去逛逛 leads to home's tab 1.
        assertEquals("您还没有收藏商品〜", ShadowToast.getTextOfLatestToast());
        driver.tap("去逛逛");
        assertTrue(driver.current instanceof HomeAty);
        assertEquals("1", ((TabHost) driver.current.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void aboutShareSettingsCacheAndLogout() {
        // Storage permissions are granted before the about screen writes the QR file that clearing
        // the cache removes later.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home(true);
        driver.tap("我的");
        driver.tap("viewServiceCenter");
        driver.tap("关于我们");
        assertTrue(driver.current instanceof AboutUsAty);
        assertEquals("1.0", text(R.id.tvVersion));
        File qr = new File(AppConstants.CityConfig.QR_CODE_PATH);
        assertTrue(qr.length() > 0);
        assertTrue(((ImageView) driver.current.findViewById(R.id.ivLogo)).getDrawable() != null);
        toolbarIcon();
        // With neither WeChat nor QQ installed, sharing only shows a toast and opens no dialog.
        assertEquals("您的系统中未安装微信和QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog() == null);
        back();
        back();

        toolbarIcon();
        assertTrue(driver.current instanceof SettingAty);
        CustomTableCell cache = (CustomTableCell) driver.current.findViewById(R.id.viewClearCache);
        // The cache size reads as digits and dots ending in K, and its text lies to the right of
        // the title.
        assertTrue(cache.getDesc(), cache.getDesc().matches("[0-9.]+K"));
        assertTrue(cache.findViewById(R.id.tvDesc).getLeft() > cache.findViewById(R.id.tvTitle).getRight());
        driver.tap("清除缓存");
        driver.tap("confirm_button");
        // Clearing removes the QR file and sets the shown size to 0B.
        assertFalse(qr.exists());
        assertEquals("0B", cache.getDesc());

        driver.tap("退出当前帐号");
        driver.tap("confirm_button");
        assertTrue(driver.waitFor(() -> driver.texts().contains("登录")));
        assertFalse(LoginManager.getInstance(app).isLoggedIn());
        driver.tap("账户与安全");
        // After logout, 账户与安全 asks for a login, and 登录 leads to the login screen.
        assertEquals("请先登录〜", ShadowToast.getTextOfLatestToast());
        driver.tap("登录");
        assertTrue(driver.current instanceof LoginAty);
    }

    /**
     * Collects ShareRespEvents from the default EventBus; the class and its method are public so
     * EventBus can dispatch to them.
     */
    public static class ShareResults {
        final List<ShareRespEvent> events = new ArrayList<>();

        @Subscribe
        public void onShare(ShareRespEvent event) {
            events.add(event);
        }
    }

    @Test
    public void serviceCenterPagesCookiesJsBridgeAndQQShare() {
        home(true);
        String ut = LoginManager.getInstance(app).getLoginInfo().getUt();
        driver.tap("我的");
        driver.tap("viewServiceCenter");
        driver.tap("售后退换");
        assertTrue(driver.current instanceof WebBrowserAty);
        assertEquals(SHOP + "common/html/shouhoutuihuan.html", loaded());
        // The cookies for the market host must carry the login's ut and version_code=1.
        String cookies = CookieManager.getInstance().getCookie("www.market.example");
        assertTrue(cookies, cookies.contains("ut=" + ut) && cookies.contains("version_code=1"));

        // the page's script calls the bridge
        JsBridge js = (JsBridge) shadowOf((WebView) driver.current.findViewById(R.id.webView)).getJavascriptInterface("jsUtil");
        // Gets the object registered under jsUtil and calls its methods directly, as the page's
        // script would.
        Activity page = driver.current;
        // A plain URL opens in a new browser screen with ?ut= and the user's ut appended.
        // Finishing that screen must return to this page.
        assertTrue(js.command(ROOT + "common/html/activity.html"));
        driver.run(300);
        assertEquals(ROOT + "common/html/activity.html?ut=" + ut, loaded());
        back();
        assertTrue(driver.current == page);
        String wallet = "intent:#Intent;component=com.jh.frame/.mvp.views.activity.WalletAty;end";
        // A JSON command with an intent URI. min_v 2 is above the app's version_code 1, so it is
        // refused with false. max_v 1 allows it, and the intent opens WalletAty.
        assertFalse(js.command("{\"min_v\":2,\"intent\":\"" + wallet + "\"}"));
        assertTrue(js.command("{\"max_v\":1,\"intent\":\"" + wallet + "\"}"));
        driver.run(300);
        assertTrue(driver.current instanceof WalletAty);
        back();
        // Surrounding spaces are trimmed before the text reaches the clipboard.
        assertTrue(js.copy2plate(" SHOP2017 "));
        assertEquals("SHOP2017", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(js.apkIsInstalled("com.jh.frame") && !js.apkIsInstalled("com.tencent.mobileqq"));
        // A version above the installed 1.0 needs an update; an equal one does not.
        assertTrue(js.apkIsNeedUpdate("com.jh.frame", "1.1") && !js.apkIsNeedUpdate("com.jh.frame", "1.0"));
        js.showToast("{\"msg\":\"领取成功\"}");
        driver.run(100);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // Installs a package under QQ's package name, so the share sheet offers only QQ and QQ空间.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(app.getPackageManager()).installPackage(qq);
        ShareResults results = new ShareResults();
        EventBus.getDefault().register(results);
        try {
            toolbarIcon();
            assertTrue(driver.texts().containsAll(Arrays.asList("QQ", "QQ空间")));
            assertFalse(driver.texts().contains("微信") || driver.texts().contains("朋友圈"));
            driver.tap("QQ");
            // Sharing to QQ ends at once with no dialog and posts a single Failure event for qq.
            assertTrue(dialog() == null);
            assertEquals(ShareRespEvent.SharePlatform.qq, results.events.get(0).mSharePlatform);
            assertEquals(ShareRespEvent.Type.Failure, results.events.get(0).shareResult);
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    /** A page's dialog closed with the back key cancels the script's wait; a page failing again on the reload a login brings shows its error. */
    @Test
    public void pageDialogsAndLoadErrors() {
        // No login exists in this case until driver.login() below.
        driver.start(WebBrowserAty.newIntent(app, SHOP + "common/html/shouhoutuihuan.html", false));
        WebView web = (WebView) driver.current.findViewById(R.id.webView);
        // A JsResult whose callback ignores the result; only whether it was cancelled is read.
        JsResult asked = new JsResult(r -> { });
        shadowOf(web).getWebChromeClient().onJsConfirm(web, loaded(), "删除此收藏？", asked);
        driver.run(100);
        // Back on the confirm dialog must cancel the result, so the script stops waiting.
        dialog().onBackPressed();
        driver.run(300);
        assertTrue(shadowOf(asked).wasCancelled());
        List<Boolean> results = new ArrayList<>();
        // Records each result. Confirming the alert with 确定 must give exactly one true and no
        // cancel.
        JsResult told = new JsResult(r -> results.add(r.getResult()));
        shadowOf(web).getWebChromeClient().onJsAlert(web, loaded(), "领取成功", told);
        driver.tap("确定");
        assertEquals(Arrays.asList(true), results);
        assertFalse(shadowOf(told).wasCancelled());

        // the host reports the page failed, and failed again on the reload
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The first failure happens without a login. The login that follows brings a reload, and a
        // second failure on it must leave the error tip on screen.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", loaded());
        client.onPageFinished(web, loaded());
        driver.login();
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", loaded());
        client.onPageFinished(web, loaded());
        assertTrue(driver.texts().contains(app.getString(R.string._tip_web_fail)));
    }

    /** The installed app's signature, and the one the platform's package parser reads from the downloaded package. */
    void signatures(String installed, String downloaded) {
        // Sets the installed app's signature and the archive info the package manager returns for
        // APK, so a matching or a differing pair can be given to the app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature(installed)};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(downloaded)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(APK, archive);
    }

    List<Intent> installs() {
        // Intents the app handed out with ACTION_VIEW, the action the install of the download is
        // started with.
        return driver.handedOut.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).collect(Collectors.toList());
    }

    @Test
    public void updateCheckDownloadsAndInstallsTheNewVersion() throws Exception {
        // ShopServer reports 1.1, newer than the installed 1.0, and the signatures match, so the
        // whole update runs through.
        ShopServer.get().setVersion("1.1");
        signatures("0a0b0c", "0a0b0c");
        home(false);
        assertTrue(driver.waitFor(() -> dialog() instanceof VersionUpdateDialog));
        assertTrue(driver.texts().containsAll(Arrays.asList("最新版本：1.1", "安装包大小：6.8", "修复已知问题", "优化下单流程")));
        driver.tap("立即更新");
        assertTrue(driver.waitFor(() -> installs().size() > 0));
        // The install intent carries the package-archive type and points at APK. The file's bytes
        // must equal the /shop/shop.apk test resource.
        assertEquals("application/vnd.android.package-archive", installs().get(0).getType());
        assertEquals(new File(APK), new File(installs().get(0).getData().getPath()));
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(getClass().getResource("/shop/shop.apk").toURI())),
                Files.readAllBytes(Paths.get(APK))));
        assertTrue(dialog() == null);
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAndAForeignPackageIsNotInstalled() {
        // On the first launch, before setVersion, no update dialog is shown.
        home(false);
        driver.run(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        driver.finishAll();

        ShopServer.get().setVersion("1.1");
        // Version 1.1 with a differing signature. Declining leaves no file; accepting downloads
        // it, but no install intent follows.
        signatures("0a0b0c", "0d0e0f");
        driver.launch();
        closeOffer();
        assertTrue(driver.waitFor(() -> dialog() instanceof VersionUpdateDialog));
        driver.tap("以后再说");
        assertTrue(dialog() == null);
        assertFalse(new File(APK).exists());

        driver.finishAll();
        driver.launch();
        closeOffer();
        assertTrue(driver.waitFor(() -> dialog() instanceof VersionUpdateDialog));
        driver.tap("立即更新");
        assertTrue(driver.waitFor(() -> new File(APK).exists() && dialog() == null));
        driver.run(500);
        // The differing signature stops the install after the download.
        assertTrue(installs().isEmpty());
    }

    @Test
    public void firstOrderActivityOpensItsPage() {
        driver.login();
        driver.launch();
        driver.run(500);
        driver.tap("ivEnter");
        assertTrue(driver.waitFor(() -> dialog() instanceof ActivityInfoDialog));
        driver.run(500);
        driver.tap("ivImage");
        assertTrue(driver.current instanceof WebBrowserAty);
        assertEquals(SHOP + "common/html/activity.html", loaded());
        driver.finishAll();

        // once the user has an order, a start after logging in offers it no more
        String ut = CartOrderTest.session(driver);
        // Adds to the cart and places an order through CartOrderTest's helpers with this session's
        // ut, so the account has an order before the next launch.
        CartOrderTest.addToCart(driver, ut, 301, 3012, 301, 3011);
        CartOrderTest.call(driver, ut, CommitOrderResponse.class, "order/createOrder", "addrId", "1", "payPrice", "124.9", "payType", "COD");
        driver.launch();
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
        driver.run(1000);
        // Home is given time, and the dialog then showing must not be the offer.
        assertFalse(dialog() instanceof ActivityInfoDialog);
    }

    @Test
    public void guideOnFirstStartThenTheDownloadedAdWithCountdownAndSkip() {
        driver.launch();
        driver.run(300);
        // The first start shows the guide pager with 3 pages.
        assertEquals(3, ((ViewPager) driver.current.findViewById(R.id.viewPager)).getAdapter().getCount());
        driver.tap("立即进入");
        assertTrue(driver.current instanceof HomeAty);
        // a visitor is offered the first-order activity, which needs no login
        assertTrue(driver.waitFor(() -> dialog() instanceof ActivityInfoDialog));
        driver.tap("ivClose");
        assertTrue(dialog() == null);
        // the host runs the services the app started
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Each started service is built and run by hand with one startCommand, flags 0 and
            // start id 1, so the splash image download takes place.
            Robolectric.buildService(DownloadSplashImageService.class, intent).create().startCommand(0, 1);
        }
        MarketConfig config = ((AppContext) app).getComponent().getSharepreferenceUtil();
        // The ad info appears in MarketConfig, and its local file has content.
        assertTrue(driver.waitFor(() -> LaunchAds.getLaunchAds(config) != null));
        assertTrue(new File(LaunchAds.getLaunchAds(config).adsInLocalFullPath).length() > 0);
        driver.finishAll();

        driver.launch();
        // The second start shows the ad with a countdown of 3. After running 1000, the label reads
        // 跳过 2, and tapping it goes straight to home.
        assertTrue(driver.waitFor(() -> driver.texts().contains("跳过 3")));
        assertEquals(View.VISIBLE, driver.current.findViewById(R.id.img).getVisibility());
        driver.run(1000);
        driver.tap("跳过 2");
        assertTrue(driver.current instanceof HomeAty);
        driver.finishAll();

        driver.launch();
        assertTrue(driver.waitFor(() -> driver.texts().contains("跳过 3")));
        // Tapping the ad image opens its banner page.
        driver.tap("img");
        assertTrue(driver.current instanceof WebBrowserAty);
        assertEquals(SHOP + "common/html/banner1.html", loaded());
        // the countdown waits while the ad's page is open, and goes on once the user is back
        driver.run(4000);
        assertTrue(driver.current instanceof WebBrowserAty);
        back();
        assertTrue(driver.current instanceof SplashAty);
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
    }

    /**
     * Throws on a new thread, so the default uncaught-exception handler runs as it would for a
     * real crash. The driver keeps the app running in steps of 10 while that thread is alive, then
     * runs 100 more.
     */
    void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        while (thread.isAlive()) {
            driver.run(10);
        }
        driver.run(100);
    }

    @Test
    public void aCrashIsReportedOrWrittenToTheCrashLog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a fresh process: the platform's handler, which ends the process, notes whether the report was done by then
        File logs = new File(AppConstants.MARKET_DIR, "crash_log");
        List<Boolean> reportedAtExit = new ArrayList<>();
        // Set before CrashHandler.init, so it is the handler already in place when init runs. It
        // records whether the report had reached ShopServer or, when ShopServer.get() is null,
        // whether a crash log file exists.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reportedAtExit.add(ShopServer.get() != null
                ? ShopServer.get().lastErrorReport() != null : logs.listFiles() != null && logs.listFiles().length > 0));
        CrashHandler.getInstance().init(app);
        crash("订单状态异常");
        assertTrue(driver.waitFor(() -> ShopServer.get().lastErrorReport() != null));
        assertTrue(ShopServer.get().lastErrorReport().contains("java.lang.IllegalStateException"));
        assertTrue(ShopServer.get().lastErrorReport().contains("订单状态异常"));
        // Exactly one entry, true: the report was sent before the process would have ended.
        assertEquals(Arrays.asList(true), reportedAtExit);

        // With ShopServer stopped no report can be sent, so the next crash must be written to a
        // file under crash_log.
        ShopServer.stop();
        Thread.sleep(1000);
        // the app never asks for the phone state permission: a crash without it is still kept
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        crash("购物车异常");
        assertTrue(driver.waitFor(() -> logs.listFiles().length > 0));
        // The second entry is true because the log file existed when the recording handler ran.
        assertEquals(Arrays.asList(true, true), reportedAtExit);
        assertTrue(new String(Files.readAllBytes(logs.listFiles()[0].toPath()), "UTF-8").contains("购物车异常"));

        // the main thread's own crash: the report's answer reaches the waiting handler, which keeps the failed report
        Thread.sleep(1000);
        long start = System.currentTimeMillis();
        // Called on the test's own thread, it must return within 3000 ms. With ShopServer stopped,
        // the failed report adds a second crash log file.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("首页异常"));
        assertTrue(System.currentTimeMillis() - start < 3000);
        assertEquals(2, logs.listFiles().length);
    }
}
