/*
 * Walks a visitor or a logged-in user from the launcher through the home tab, city picker,
 * category, discovery and cart tabs, product detail and red packet lists. Each test checks what
 * the shop server returns as the screens render it. home is the shared entry: it optionally logs
 * in, launches, passes the intro if shown and closes the promotion dialog, so every test starts on
 * the home tab with that dialog gone. view, text, shows, swipe and list read the current screen.
 * pullToRefresh and loadMore drive the swipe layout with drags, then run the clock so answers
 * arrive before the next check.
 */
package com.jh.frame.jobs;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.AppConstants;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.views.activity.GoodsClassicAty;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;
import com.jh.frame.mvp.views.dialog.ActivityInfoDialog;
import com.jh.stubs.ShopServer;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Browsing from the home screen: home tab, city, categories, hot products, product detail and red packets. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTest {

    /** From the launcher to the home tab; a visitor or a user with no order first closes the first-order promotion. */
    void home(boolean login) {
        // Login comes before launch so the home screen's first load already carries the session.
        if (login) {
            driver.login();
        }
        driver.launch();
        driver.run(1000);
        // The intro button shows only on some launches, so it is tapped only when present; the
        // waits below accept either path.
        if (view(R.id.ivEnter) != null) {
            driver.tap("立即进入");
        }
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
        // The promotion dialog is waited for and then closed; a run where it never shows fails
        // here.
        assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ActivityInfoDialog));
        driver.tap("ivClose");
        // The notice label appearing is the sign that the home data has arrived.
        assertTrue(driver.waitFor(() -> driver.texts().contains("公告")));
    }

    View view(int id) {
        return driver.current.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * True only when every text is on screen at once; order and position do not matter.
     */
    boolean shows(String... texts) {
        return driver.texts().containsAll(Arrays.asList(texts));
    }

    SwipeToLoadLayout swipe() {
        // Found by id name among the shown views, so these resolve on whichever screen is current.
        return (SwipeToLoadLayout) driver.shown("swipeToLoadLayout");
    }

    RecyclerView list() {
        return (RecyclerView) driver.shown("swipe_target");
    }

    /** Pulls the list down past its header, waits for the answer, and says whether the refresh indicator went away. */
    boolean pullToRefresh() {
        // Drags 240 px down at x 100, from y 60 to 300, past the header; after one second the
        // indicator must be off, so true means the refresh answer came back.
        driver.drag(swipe(), 100, 60, 100, 300);
        driver.run(1000);
        return !swipe().isRefreshing();
    }

    /** Scrolls to the end and pushes the list up past its footer. */
    void loadMore() {
        // The 5000 px scroll puts the list at its end first, so the upward drag from y 300 to 60
        // acts on the footer.
        list().scrollBy(0, 5000);
        driver.drag(swipe(), 100, 300, 100, 60);
        driver.run(1000);
    }

    @Test
    public void homeShowsTheServersDataAndOpensItsEntries() {
        home(false);
        assertTrue(shows("苏州", "买菜", "我的收藏", "我的钱包", "我的订单"));
        // The notice text varies, so either is accepted; the same choice picks the label whose
        // colour is checked and which is tapped below.
        assertTrue(shows("满200元免配送费") || shows("每日08:00-20:00接单配送"));
        String notice = shows("满200元免配送费") ? "满200元免配送费" : "每日08:00-20:00接单配送";
        assertNotEquals(Color.WHITE, ((TextView) driver.shown(notice)).getCurrentTextColor());
        assertEquals(2, ((ViewGroup) view(R.id.indicators)).getChildCount());
        assertEquals(View.INVISIBLE, view(R.id.ivBadge).getVisibility());
        assertEquals(11, list().getAdapter().getItemCount());
        // Rows only report their texts once scrolled into layout; the later scroll by -6000
        // returns to the top so the header views can be tapped.
        list().scrollBy(0, 600);
        driver.run(300);
        assertTrue(shows("上海青", "¥3.5", "菠菜", "¥4.2"));
        list().scrollBy(0, 5000);
        driver.run(300);
        assertTrue(shows("红富士苹果", "香蕉"));
        list().scrollBy(0, -6000);
        driver.run(300);

        driver.tap("ivBanner");
        assertTrue(driver.current instanceof WebBrowserAty);
        driver.current.finish();
        driver.run(300);
        driver.tap(shows("满200元免配送费") ? "满200元免配送费" : "每日08:00-20:00接单配送");
        assertTrue(driver.current instanceof WebBrowserAty);
        driver.current.finish();
        driver.run(300);
        // As a visitor the collections entry leads to the login screen instead.
        driver.tap("我的收藏");
        assertTrue(driver.current instanceof LoginAty);
        driver.current.finish();
        driver.run(300);
        driver.tap("买菜");
        assertTrue(shows("蔬菜", "水果", "粮油", "叶菜类", "上海青"));
        driver.tap("首页");
        assertTrue(pullToRefresh());
        driver.login();
        // The two arrays pair each entry with the screen it must open, by index; each screen is
        // finished before the next tap.
        String[] entries = {"我的收藏", "我的钱包", "我的订单"};
        Class<?>[] screens = {MyCollectionsAty.class, WalletAty.class, OrderListAty.class};
        for (int i = 0; i < entries.length; i++) {
            driver.tap(entries[i]);
            assertEquals(screens[i], driver.current.getClass());
            driver.current.finish();
            driver.run(300);
        }

        driver.tap("ivRightTop");
        assertTrue(driver.current instanceof GoodsClassicAty);
        assertTrue(driver.waitFor(() -> shows("好货", "红富士苹果", "香蕉", "泰国山竹")));
        assertTrue(pullToRefresh());
        loadMore();
        // The category list has a single page, so load-more ends with this toast, stops loading
        // and leaves 4 items.
        assertEquals("没有更多商品了〜", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe().isLoadingMore());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    @Test
    public void cityPickedIsShownAndKept() {
        home(false);
        // Cancel keeps the city; a drag on the province wheel from y 100 to 20, then 完成, picks the
        // next city and sets AppConstants.CityConfig.AREA_CODE.
        driver.tap("苏州");
        driver.tap("取消");
        assertEquals("苏州", text(R.id.tvAddress));
        driver.tap("苏州");
        driver.drag(ShadowDialog.getLatestDialog().findViewById(R.id.wvProvince), 50, 100, 50, 20);
        driver.tap("完成");
        assertEquals("杭州市", text(R.id.tvAddress));
        assertEquals("0571", AppConstants.CityConfig.AREA_CODE);

        driver.finishAll();
        // The static is forced back before relaunch; the home screen still restores the picked
        // city and code, so the pick is kept somewhere other than that field.
        AppConstants.CityConfig.AREA_CODE = "0512";
        home(false);
        assertEquals("杭州市", text(R.id.tvAddress));
        assertEquals("0571", AppConstants.CityConfig.AREA_CODE);
    }

    @Test
    public void categoryListsProductsAndPutsThemIntoTheCart() {
        home(true);
        driver.tap("分类");
        assertTrue(driver.waitFor(() -> shows("蔬菜", "水果", "粮油", "叶菜类", "根茎类", "上海青", "菠菜")));
        // a single-spec row spans the list and shows its stepper, its + at the row's right end where − can't take its place
        View row = list().getChildAt(0), plus = row.findViewById(R.id.btnIncrease);
        assertEquals(list().getWidth(), row.getWidth());
        int[] rowAt = new int[2], plusAt = new int[2];
        row.getLocationInWindow(rowAt);
        plus.getLocationInWindow(plusAt);
        // Positions are window coordinates: the + button's right edge must meet the row's right
        // edge less the row's right padding.
        assertEquals(rowAt[0] + row.getWidth() - row.getPaddingRight(), plusAt[0] + plus.getWidth());
        // Finds the row by its text and taps its +, putting one unit of that spec in the cart.
        CartOrderTest.inRow(driver, "上海青", "btnIncrease");
        driver.tap("根茎类");
        assertTrue(shows("土豆", "胡萝卜") && !shows("上海青"));
        driver.tap("水果");
        assertTrue(shows("时令水果", "进口水果", "红富士苹果", "香蕉"));
        // A multi-spec product expands its specs inline; two increments and one decrement leave
        // one unit, and 收起 hides the spec rows again.
        driver.tap("选规格");
        assertTrue(shows("收起", "¥6.8/份（6.8斤）", "限购3件", "¥58/箱（5.8斤）"));
        driver.tap("btnIncrease");
        driver.tap("btnIncrease");
        driver.tap("btnDecrease");
        driver.tap("收起");
        assertTrue(shows("选规格") && !shows("¥58/箱（5.8斤）"));
        // the cart tab's badge, and a detail opened next, count the two products
        List<String> texts = driver.texts();
        // In screen order the badge text sits just before the last 我的 tab title.
        assertEquals("2", texts.get(texts.lastIndexOf("我的") - 1));
        // Product 102 is passed as an int extra under GoodsInfo's simple name, the key the detail
        // reads.
        driver.start(new Intent(app, NewProductInfoActivity.class).putExtra(GoodsInfo.class.getSimpleName(), 102));
        assertTrue(driver.waitFor(() -> text(R.id.tabMsg).equals("2")));
        driver.current.finish();
        driver.run(300);
        driver.tap("进口水果");
        assertTrue(shows("泰国山竹") && !shows("香蕉"));
        // + on the only shown row adds it; after a refresh the row still shows 1, so the quantity
        // survives a reload from the server.
        driver.tap("btnIncrease");
        assertTrue(pullToRefresh());
        assertTrue(shows("泰国山竹", "1"));
        loadMore();
        assertEquals("没有更多商品了〜", ShadowToast.getTextOfLatestToast());
        driver.tap("粮油");
        driver.tap("食用油");
        // The oil category's first page holds 10 items; one load-more brings the 11th.
        assertTrue(driver.waitFor(() -> shows("花生油") && list().getAdapter().getItemCount() == 10));
        loadMore();
        assertEquals(11, list().getAdapter().getItemCount());

        driver.tap("购物车");
        // The cart tab totals what was added across the categories.
        assertTrue(driver.waitFor(() -> shows("上海青", "红富士苹果", "合计：¥36.10")));
    }

    @Test
    public void findTabShowsHotProductsInTwoColumns() {
        home(false);
        driver.tap("发现");
        assertTrue(driver.waitFor(() -> shows("热销商品", "上海青", "土豆")));
        // Two columns come from the grid layout manager, and five hot items from the adapter.
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(5, list().getAdapter().getItemCount());
        driver.tap("土豆");
        assertTrue(driver.current instanceof NewProductInfoActivity);
        assertTrue(driver.waitFor(() -> shows("土豆", "500g", "5kg")));
    }

    @Test
    public void productDetailShowsSpecsCollectsAndFillsTheCart() {
        home(true);
        // The apple row is near the list's end, so the list is scrolled before the tap.
        list().scrollBy(0, 5000);
        driver.run(300);
        driver.tap("红富士苹果");
        assertTrue(driver.waitFor(() -> shows("红富士苹果", "脆甜多汁", "500g", "5kg")));
        assertEquals(2, ((ViewGroup) view(R.id.indicators)).getChildCount());
        driver.tap("5kg");
        // Each spec tap updates name, price and unit together; the limit label is hidden for a
        // spec without a limit.
        assertEquals(Arrays.asList("¥58/箱（5.8斤）", "5.8", "/斤"), Arrays.asList(text(R.id.tvSpecName), text(R.id.tvPrice), text(R.id.tvUnit)));
        assertEquals(View.INVISIBLE, view(R.id.tvLimit).getVisibility());
        driver.tap("500g");
        assertEquals(Arrays.asList("¥6.8/份（6.8斤）", "限购3件"), Arrays.asList(text(R.id.tvSpecName), text(R.id.tvLimit)));
        // Four taps against a limit of 3: the fourth is refused with a toast, leaving 3 units, one
        // cart line on the badge and a total of 3 × 6.80 = 20.40.
        for (int i = 0; i < 4; i++) {
            driver.tap("btnIncrease");
        }
        assertEquals("该商品限购3件", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("3", "1", "¥20.40"), Arrays.asList(text(R.id.etAmount), text(R.id.tabMsg), text(R.id.tvCount)));

        driver.tap("收藏");
        assertTrue(view(R.id.tvCollect).isSelected());
        // The product id is read back from the detail's own intent so the reopened detail is the
        // same product.
        int prodId = driver.current.getIntent().getIntExtra(GoodsInfo.class.getSimpleName(), -1);
        driver.current.finish();
        driver.run(300);
        driver.start(new Intent(app, NewProductInfoActivity.class).putExtra(GoodsInfo.class.getSimpleName(), prodId));
        // Reopened, the detail must show both the collected state and the amount already in the
        // cart.
        assertTrue(driver.waitFor(() -> view(R.id.tvCollect).isSelected() && text(R.id.etAmount).equals("3")));
        driver.tap("收藏");
        assertFalse(view(R.id.tvCollect).isSelected());

        // The cart button leads back to the home activity, where the cart tab shows the same
        // total.
        driver.tap("tvShoppingCar");
        assertTrue(driver.current instanceof HomeAty);
        assertTrue(driver.waitFor(() -> shows("红富士苹果", "合计：¥20.40")));
    }

    @Test
    public void redPacketsAreListedByState() {
        home(true);
        driver.tap("我的");
        driver.tap("我的红包");
        assertTrue(driver.current instanceof HotPackageAty);
        assertTrue(driver.waitFor(() -> shows("满100减10", "满200减25") && !shows("满50减5")));
        // Each state tab shows only its own packets.
        driver.tap("已过期");
        assertTrue(shows("满50减5") && !shows("满100减10"));
        driver.tap("已使用");
        assertTrue(shows("新人券") && !shows("满50减5"));
    }

    @Test
    public void detailAsksToLogInAndClosesForAnUnknownProduct() {
        home(false);
        driver.start(new Intent(app, NewProductInfoActivity.class).putExtra(GoodsInfo.class.getSimpleName(), 102));
        assertTrue(driver.waitFor(() -> shows("菠菜")));
        // Counting toasts proves one tap gives exactly one login prompt.
        int toasts = ShadowToast.shownToastCount();
        driver.tap("btnIncrease");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        driver.tap("收藏");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.tvCollect).isSelected());
        driver.current.finish();
        driver.run(300);

        // An id the server does not know closes the detail back to home with a toast.
        driver.start(new Intent(app, NewProductInfoActivity.class).putExtra(GoodsInfo.class.getSimpleName(), 999));
        assertTrue(driver.waitFor(() -> driver.current instanceof HomeAty));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsOfferARetryWhenTheServerIsDown() {
        home(true);
        driver.tap("我的");
        // Stopping the server before the list opens makes its request fail, so the retry view
        // shows.
        ShopServer.stop();
        driver.tap("我的红包");
        assertTrue(driver.waitFor(() -> shows("网络不给力，请稍后再试〜", "重试")));
        // After restart the reset server no longer knows the session, so the app logs out and in
        // again before 重试.
        ShopServer.start().reset();
        LoginManager.getInstance(app).logout();
        driver.login();
        driver.tap("重试");
        assertTrue(driver.waitFor(() -> shows("满100减10")));
    }
}
