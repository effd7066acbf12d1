/*
 * Tests the cart and order flows against the local shop server, mixing UI actions with direct
 * requests. Static helpers are shared with the other test classes. call sends a request through
 * the app's NetRequest and waits on the driver until the callback fills a one-slot array; session
 * logs in a second time to get a token; addToCart and serverCart set and read the cart; inRow taps
 * a control inside the row holding a text. enter and checkout bring a logged-in app to the home
 * tab or the order confirmation, and each test then checks both the screen and the server's record
 * of the cart, order or wallet.
 */
package com.jh.frame.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.frame.AppDriver;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.MyWalletResponse;
import com.jh.frame.mvp.model.response.OrderDetailResponse;
import com.jh.frame.mvp.model.response.OrderListResponse;
import com.jh.frame.mvp.model.response.ShoppingCartListResponse;
import com.jh.frame.mvp.model.response.UserRegisterResponse;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivity;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivity;
import com.jh.frame.mvp.views.activity.OrderInfoActivity;
import com.jh.frame.mvp.views.activity.PayAty;
import com.jh.frame.mvp.views.dialog.ActivityInfoDialog;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.stubs.ShopServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab and the order it leads to: confirm, pay by wallet or Alipay, or cash on delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CartOrderTest extends AppTest {

    /** Reads or sets the account's server state through the app's own request class, as another client of the shop would. */
    static <T extends BaseResponse> T call(AppDriver driver, String ut, Class<T> type, String api, String... kv) {
        // A null ut sends no token, which is how session logs in.
        RequestParams params = new RequestParams();
        if (ut != null) {
            params.put("ut", ut);
        }
        // kv holds name and value in turns; an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        // A one-element array lets the anonymous callback store a result the waiting lambda below
        // can read; success and failure both fill it, so the wait ends either way.
        Object[] out = {null};
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/" + api + ".do", params, new ResultCallback<T>() {
            @Override public void onSuccess(T result) {
                out[0] = result;
            }

            @Override public void onFailure(Throwable e) {
                out[0] = e;
            }
        }, type);
        // If the wait runs out the slot stays null, and the assertion below fails naming the api.
        driver.waitFor(() -> out[0] != null);
        // A thrown error or an answer whose isSuccess is false fails the test, with the api and
        // the value in the message.
        assertTrue(api + ": " + out[0], out[0] instanceof BaseResponse && ((BaseResponse) out[0]).isSuccess());
        return type.cast(out[0]);
    }

    /** A second session of the seeded account, for setting up and reading the server's state. */
    static String session(AppDriver driver) {
        // The login itself creates the token, so no ut is passed; the token returned is
        // independent of the one the app holds.
        return call(driver, null, UserRegisterResponse.class, "login/pwdLogin", "username", "13800138000", "password", "123456").retObj.getUt();
    }

    /** Puts specs (prodId, specId pairs) in the account's cart, once each. */
    static void addToCart(AppDriver driver, String ut, int... ids) {
        // ids are read as prodId, specId pairs; repeating a pair adds it again, so 303, 3031 twice
        // shows as 3031×2 in serverCart.
        for (int i = 0; i < ids.length; i += 2) {
            call(driver, ut, BaseResponse.class, "cart/addCart", "prodId", String.valueOf(ids[i]), "specId", String.valueOf(ids[i + 1]));
        }
    }

    /** The server's cart as "specId×quantity" entries. */
    static String serverCart(AppDriver driver, String ut) {
        StringBuilder out = new StringBuilder();
        for (ShoppingCartProductInfo item : call(driver, ut, ShoppingCartListResponse.class, "cart/queryCart").retObj.cartItemList) {
            // Only the first spec of each item is read; entries are joined by spaces, and an empty
            // cart gives an empty string after trim.
            out.append(item.getProdBean().getSpecs().get(0).getSpecId()).append('×').append(item.getQuantity()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text starts with prefix;
     * hidden subtrees are skipped whole, and null means none shown.
     */
    static View shownText(View view, String prefix) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the control (by id name) in the list row whose text starts with the given text. */
    static void inRow(AppDriver driver, String text, String id) {
        // The id name is resolved at run time to a resource id in the current activity's package.
        int control = driver.current.getResources().getIdentifier(id, "id", driver.current.getPackageName());
        View row = shownText(driver.current.getWindow().getDecorView(), text);
        // Climbs from the matched text through its ancestors until one holds a shown control with
        // that id, which is taken as the row; the text must be on screen, or row is null here.
        while (row.findViewById(control) == null || !row.findViewById(control).isShown()) {
            row = (View) row.getParent();
        }
        // A zero width means the control was laid out with no room, so the test fails before the
        // click.
        assertTrue(id + " has no room", row.findViewById(control).getWidth() > 0);
        row.findViewById(control).performClick();
        driver.run(500);
    }

    static void type(AppDriver driver, String id, String text) {
        ((TextView) driver.current.findViewById(driver.current.getResources().getIdentifier(id, "id", driver.current.getPackageName()))).setText(text);
    }

    /** The cart tab's badge, shown between the tab titles 购物车 and 我的. */
    String badge() {
        List<String> texts = driver.texts();
        // Tab titles come last in screen order, so the entry before the last 我的 is the cart tab's
        // badge.
        return texts.get(texts.lastIndexOf("我的") - 1);
    }

    /** Waits until the screen shows all the texts. */
    static void see(AppDriver driver, String... texts) {
        // On failure the message lists both the wanted texts and everything on screen.
        assertTrue(Arrays.asList(texts) + " not in " + driver.texts(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList(texts))));
    }

    /** The cart tab asks a logged-out user to log in, then lists the server's cart by product; + and − change it; checkout needs 100. */
    @Test
    public void cartTabEditsTheServersCartAndChecksOutFrom100() {
        String ut = session(driver);
        // Four specs from three products: the badge counts 3 and the cart totals ¥81.50 once
        // logged in.
        addToCart(driver, ut, 101, 1011, 103, 1031, 103, 1032, 201, 2012);
        driver.launch();
        driver.run(1000);
        driver.tap("立即进入");
        driver.tap("ivClose");
        driver.tap("购物车");
        assertTrue(driver.texts().contains("您还没有登录，请先登录哦！"));
        driver.tap("立即登录");
        type(driver, "etName", "13800138000");
        type(driver, "etPassword", "123456");
        driver.tap("btnLogin");
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty && driver.texts().contains("合计：¥81.50")));
        // The two specs of one product appear under a single product name.
        assertEquals(1, driver.texts().stream().filter("土豆"::equals).count());
        see(driver, "上海青", "¥2/份（2斤）", "¥18/袋（1.8斤）", "红富士苹果");
        assertEquals("3", badge());

        // One more of the ¥18 spec raises 81.50 to 99.50, still below 100, so checkout is refused.
        inRow(driver, "¥18/", "btnIncrease");
        see(driver, "合计：¥99.50");
        driver.tap("去结算");
        assertEquals("单日累计下单金额满¥100元起送", ShadowToast.getTextOfLatestToast());
        // Decrementing the single 上海青 removes its row: 99.50 − 3.50 = 96.00, and the badge drops
        // to 2.
        inRow(driver, "上海青", "btnDecrease");
        assertTrue(driver.waitFor(() -> driver.texts().contains("合计：¥96.00") && !driver.texts().contains("上海青")));
        assertEquals("2", badge());
        // Three increments and one decrement of the ¥2 spec add 2 × 2 = 4, reaching exactly
        // 100.00, which checkout accepts.
        for (int i = 0; i < 3; i++) {
            inRow(driver, "¥2/", "btnIncrease");
        }
        inRow(driver, "¥2/", "btnDecrease");
        see(driver, "合计：¥100.00");
        // The server holds the new quantities, so each tap was sent rather than kept only on
        // screen.
        assertEquals("1031×3 1032×2 2012×1", serverCart(driver, ut));
        driver.tap("去结算");
        assertTrue(driver.current instanceof NewOrderInfoActivity);
    }

    /** From the program's start, logged in, to the home screen, closing the first-order promotion if it shows. */
    static void enter(AppDriver driver) {
        driver.login();
        driver.launch();
        driver.run(1000);
        driver.tap("立即进入");
        see(driver, "满200元免配送费");
        driver.run(300);
        // Only a dialog still showing counts, since ShadowDialog's list also keeps dialogs already
        // dismissed.
        if (ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ActivityInfoDialog && d.isShowing())) {
            driver.tap("ivClose");
        }
    }

    /** From the program's start, logged in, through the cart tab to the order confirmation. */
    void checkout() {
        enter(driver);
        fromCart();
    }

    void fromCart() {
        driver.tap("购物车");
        // Waits for a non-zero total so the cart has loaded before checkout is tapped.
        driver.waitFor(() -> driver.texts().stream().anyMatch(t -> t.startsWith("合计：") && !t.equals("合计：¥0.00")));
        driver.tap("去结算");
        assertTrue(driver.waitFor(() -> driver.current instanceof NewOrderInfoActivity && driver.texts().contains("实付款")));
    }

    /** Turns a wheel of the showing dialog by some rows, as a finger drag does. */
    static void spin(AppDriver driver, int wheel, int rows) {
        View view = ShadowDialog.getLatestDialog().findViewById(wheel);
        // Same step as AddressTest.touch: a fifth of the wheel's height per row, so one row on a
        // 500 px wheel moves the finger 100 px up.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dy = rows * view.getHeight() / 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - dy, 0));
        driver.run(300);
    }

    OrderInfo serverOrder(String ut, String orderId) {
        return call(driver, ut, OrderDetailResponse.class, "order/queryOrderInfo", "orderId", orderId).retObj;
    }

    /** The confirmation shows the server's totals; address, delivery time, coupon and pay type are picked; the order is created, the cart emptied. */
    @Test
    public void confirmsTheOrderWithPickedAddressTimeAndCoupon() {
        String ut = session(driver);
        // Two of spec 3031 and one of 3012 give goods of ¥234.8; with 满200减25 that is 234.8 − 25 =
        // 209.8, and switching to 满100减10 gives 224.8.
        addToCart(driver, ut, 303, 3031, 303, 3031, 301, 3012);
        call(driver, ut, BaseResponse.class, "address/saveAddr", "contactName", "李四", "telphone", "13900139000", "addDetail", "观前街1号", "isDefault", "1");
        checkout();
        see(driver, "收货人：张三", "¥234.8", "满200减25(25.0)", "¥25.0", "¥10.0", "¥209.8", "共2件");
        driver.tap("viewAddress");
        see(driver, "张三", "李四");
        driver.tap("李四");
        see(driver, "收货人：李四", "收货地址：观前街1号", "13900139000");
        driver.tap("viewSendTime");
        spin(driver, R.id.wvDay, 1);
        driver.tap("完成");
        // One step on the day wheel picks the day two days ahead, formatted yyyy-MM-dd; the first
        // slot 07:00-07:30 stays selected.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        see(driver, day + " 07:00-07:30");
        driver.tap("viewHotPackage");
        assertTrue(driver.current instanceof HotPackageAty);
        driver.tap("满100减10");
        see(driver, "满100减10(10.0)", "¥10.0", "¥224.8");
        driver.tap("在线支付");
        driver.tap("提交订单");
        assertTrue(driver.waitFor(() -> driver.current instanceof PayAty));
        // The pay screen gets the new order id as the PAY_ORDER_ID extra; the server then reports
        // state 1, coupon 1, the picked contact and time, and an empty cart.
        String orderId = driver.current.getIntent().getStringExtra("PAY_ORDER_ID");
        see(driver, "订单号：" + orderId, "¥224.8", "确认支付 ¥224.80");
        OrderInfo order = serverOrder(ut, orderId);
        assertEquals(1, order.getState());
        assertEquals(1, order.getCouponId());
        assertEquals("李四", order.getAddress().getContactName());
        assertEquals(day + " 07:00-07:30", order.getDeliveryTime());
        assertEquals("", serverCart(driver, ut));
    }

    /** A coupon the total does not reach is refused by the server: the order stays open and the cart keeps its goods. */
    @Test
    public void refusedCouponKeepsTheOrderOpen() {
        String ut = session(driver);
        // Two of 3031 reach 满100减10 (159.8 due) but not 满200减25, which the screen still lets be
        // picked, showing 144.8.
        addToCart(driver, ut, 303, 3031, 303, 3031);
        enter(driver);
        // The home activity is kept to check its badge once the order screen covers it.
        Activity home = driver.current;
        fromCart();
        see(driver, "满100减10(10.0)", "¥159.8");
        driver.tap("viewHotPackage");
        driver.tap("满200减25");
        see(driver, "满200减25(25.0)", "¥144.8");
        driver.tap("提交订单");
        assertTrue(driver.waitFor(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(driver.current instanceof NewOrderInfoActivity);
        assertEquals("3031×2", serverCart(driver, ut));
        // the home screen's cart badge, under the order screen, still counts the goods
        View badge = ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(HomeTab.GAME.getIdx()).findViewById(R.id.tabMsg);
        assertTrue(badge.getVisibility() == View.VISIBLE && ((TextView) badge).getText().toString().equals("1"));
    }

    /** A cart load the shop refuses, here for a session the shop no longer knows, says why instead of showing an empty cart. */
    @Test
    public void refusedCartLoadSaysWhy() {
        enter(driver);
        // Reset after enter, so the app still sends a token the server no longer has.
        ShopServer.get().reset();
        driver.tap("购物车");
        assertTrue(driver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Opens the pay screen for a new order to be paid online. */
    String toPay(String ut) {
        // 在线支付 must be tapped before submitting, or the order goes to the success dialog instead
        // of the pay screen.
        addToCart(driver, ut, 303, 3031, 303, 3031);
        checkout();
        driver.tap("在线支付");
        driver.tap("提交订单");
        assertTrue(driver.waitFor(() -> driver.current instanceof PayAty));
        see(driver, "钱包支付", "支付宝");
        return driver.current.getIntent().getStringExtra("PAY_ORDER_ID");
    }

    void payPassword(String password) {
        driver.tap("btnPay");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.payPassword)).setText(password);
        driver.tap("确认支付");
        driver.run(1000);
    }

    /** The wallet pays with the 6-digit pay password; a wrong one is refused; the paid order's detail follows. */
    @Test
    public void walletPaysWithThePayPassword() {
        String ut = session(driver);
        String orderId = toPay(ut);
        // The first password is refused and the order stays in state 1; the second pays it, moving
        // it to state 2 and taking the 159.8 due from a balance of 500.
        payPassword("123456");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverOrder(ut, orderId).getState());
        payPassword("654321");
        assertTrue(driver.waitFor(() -> driver.current instanceof OrderDetailInfoActivity));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        see(driver, "订单号：" + orderId, "发货中");
        assertEquals(2, serverOrder(ut, orderId).getState());
        assertEquals(500 - 159.8, call(driver, ut, MyWalletResponse.class, "account/queryMyAccount").retObj.getMoney(), 0.001);
    }

    /** Alipay through its stand-in, which answers unpaid: the order stays unpaid and the screen says so. */
    @Test
    public void alipayAnsweringUnpaidLeavesTheOrderUnpaid() {
        String ut = session(driver);
        String orderId = toPay(ut);
        // With Alipay chosen, btnPay ends in an unpaid answer; the pay screen stays and the order
        // keeps state 1.
        driver.tap("支付宝");
        driver.tap("btnPay");
        assertTrue(driver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(driver.current instanceof PayAty);
        assertEquals(1, serverOrder(ut, orderId).getState());
    }

    /** Cash on delivery ends in a success dialog leading back to shopping or to the order's detail. */
    @Test
    public void cashOnDeliveryLeadsToShoppingOrTheOrder() {
        String ut = session(driver);
        addToCart(driver, ut, 303, 3031, 303, 3031);
        checkout();
        // Submitting without 在线支付 pays on delivery and shows the success dialog instead of the pay
        // screen.
        driver.tap("提交订单");
        see(driver, "下单成功", "继续买菜");
        driver.tap("继续买菜");
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty && driver.texts().contains("满200元免配送费")));
        // A second order from two specs of 301; both orders then count in state 2 on the server.
        addToCart(driver, ut, 301, 3012, 301, 3011);
        fromCart();
        driver.tap("提交订单");
        driver.tap("查看订单");
        assertTrue(driver.waitFor(() -> driver.current instanceof OrderDetailInfoActivity));
        see(driver, "发货中", "货到付款", "东北大米");
        assertEquals(2, call(driver, ut, OrderListResponse.class, "order/queryOrdersByState", "state", "2").retObj.size());
        // back on the cart tab, the ordered goods are gone
        driver.current.finish();
        driver.run(300);
        assertTrue(driver.current instanceof HomeAty);
        see(driver, "购物车还是空的，快去挑选商品吧〜", "合计：¥0.00");
    }

    /** The cart tab refuses to check out an empty cart, and + stops at the spec's buying limit. */
    @Test
    public void cartRefusesAnEmptyCheckoutAndMoreThanTheLimit() {
        enter(driver);
        driver.tap("购物车");
        see(driver, "购物车还是空的，快去挑选商品吧〜");
        driver.tap("去结算");
        assertEquals("购物车为空，赶紧去挑选商品吧〜", ShadowToast.getTextOfLatestToast());
        String ut = session(driver);
        addToCart(driver, ut, 303, 3031, 303, 3031);
        // Leaving and re-entering the cart tab reloads it, so the items added on the server
        // appear.
        driver.tap("首页");
        driver.tap("购物车");
        see(driver, "花生油", "合计：¥159.80");
        // The cart already holds the spec's limit of 2, so + is refused and the server quantity
        // stays 3031×2.
        inRow(driver, "花生油", "btnIncrease");
        assertEquals("该商品限购2件", ShadowToast.getTextOfLatestToast());
        assertEquals("3031×2", serverCart(driver, ut));
    }

    /** An address picked while the order's summary is still on its way is shown, and the summary arrives after it. */
    @Test
    public void addressPickedBeforeTheSummaryArrives() {
        String ut = session(driver);
        addToCart(driver, ut, 303, 3031, 303, 3031);
        driver.login();
        // the server answers once the address is back
        synchronized (ShopServer.get()) {
            driver.start(new Intent(app, NewOrderInfoActivity.class));
            AddressInfo address = new Gson().fromJson("{\"contactName\":\"李四\",\"addDetail\":\"观前街1号\",\"telphone\":\"13900139000\"}", AddressInfo.class);
            // Request code 250 with RESULT_OK delivers an address under AddressInfo's simple name,
            // as the address list does when a row is picked.
            shadowOf(driver.current).callOnActivityResult(250, Activity.RESULT_OK, new Intent().putExtra(AddressInfo.class.getSimpleName(), (Parcelable) address));
            assertTrue(driver.texts().containsAll(Arrays.asList("收货人：李四", "收货地址：观前街1号", "13900139000")));
        }
        see(driver, "¥159.8");
    }

    /**
     * Collects every count of the CartItemCountEvent posts received while registered; the test
     * reads the list after the submit.
     */
    public static class CartCounts {
        final List<Integer> counts = new ArrayList<>();

        @Subscribe
        public void on(CartItemCountEvent event) {
            counts.add(event.count);
        }
    }

    /** The older confirmation screen applies a picked coupon to the amount due; the shop's refusal leaves the cart count alone. */
    @Test
    public void olderConfirmationTakesAPickedCoupon() {
        String ut = session(driver);
        addToCart(driver, ut, 303, 3031, 303, 3031);
        driver.login();
        driver.start(new Intent(app, OrderInfoActivity.class));
        see(driver, "满100减10(10.0)", "¥159.8");
        driver.tap("viewHotPackage");
        driver.tap("满200减25");
        see(driver, "满200减25(25.0)", "¥144.8");
        // Registered only around the submit and unregistered in finally, so the default EventBus
        // keeps no subscriber into other tests; an empty list means the refused order posted no
        // count.
        CartCounts cart = new CartCounts();
        EventBus.getDefault().register(cart);
        try {
            driver.tap("提交订单");
            assertTrue(driver.waitFor(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(new ArrayList<>(), cart.counts);
        } finally {
            EventBus.getDefault().unregister(cart);
        }
    }

    /** The older confirmation screen: when the server gives no answer, committing says so. */
    @Test
    public void olderConfirmationWithoutAnswerRefusesToCommit() {
        driver.login();
        // The server stops before the screen opens, so its summary load fails and submitting finds
        // nothing to commit.
        ShopServer.stop();
        driver.start(new Intent(app, OrderInfoActivity.class));
        driver.run(300);
        driver.tap("提交订单");
        assertEquals("服务器异常！", ShadowToast.getTextOfLatestToast());
    }
}
