/*
 * Drives the order list and order detail screens with the shared driver against the ShopServer
 * stub. Orders are placed and moved on the server by direct calls, then the UI is opened from the
 * home menu and its tabs, rows and detail buttons are checked. The helpers find tab fragments in
 * the current activity's support fragment manager by the int argument under
 * "NewOrderListFragment". So rows and page see only tabs already created. Every server call needs
 * the session from setUp, and each test places its orders before opening the list.
 */
package com.jh.frame.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.CommitOrderResponse;
import com.jh.frame.mvp.model.response.OrderDetailResponse;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivity;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.PayAty;
import com.jh.frame.mvp.views.fragment.NewOrderListFragment;
import com.jh.stubs.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jh.frame.jobs.CartOrderTest.call;
import static com.jh.frame.jobs.CartOrderTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders: the four state tabs and an order's detail with the actions its state allows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrdersTest extends AppTest {
    /**
     * Holds what CartOrderTest.session returns for the driver; every call to the server here
     * passes it.
     */
    String ut;

    @Before
    public void setUp() {
        // Runs before each test, so each test's orders are placed under a session taken for that
        // test.
        ut = CartOrderTest.session(driver);
    }

    /** Places an order (rice, two specs: 114.9 and 10 delivery) on the server, paid online later or cash on delivery. */
    String order(String payType) {
        // The cart is filled before createOrder, and payPrice 124.9 is the 114.9 of goods plus 10
        // delivery.
        CartOrderTest.addToCart(driver, ut, 301, 3012, 301, 3011);
        return call(driver, ut, CommitOrderResponse.class, "order/createOrder", "addrId", "1", "payPrice", "124.9", "payType", payType).retObj.orderId;
    }

    /**
     * Reads the state from the server's detail response, so tests can check what the server holds
     * apart from what the screen shows.
     */
    int state(String orderId) {
        return call(driver, ut, OrderDetailResponse.class, "order/queryOrderInfo", "orderId", orderId).retObj.getState();
    }

    /** From the program's start to the order list, by the home menu. */
    void openOrders() {
        CartOrderTest.enter(driver);
        driver.tap("我的订单");
        assertTrue(driver.current instanceof OrderListAty);
    }

    /** The rows each tab (all, unpaid, unshipped, to receive) holds, for the tabs created so far. */
    List<Integer> rows() {
        // Slots are indexed by the tab's argument, and tabs not yet created leave null slots that
        // are dropped below. Right after opening, only tabs 0 and 1 exist, so the result is e.g.
        // [10, 9]. An argument outside 0..3 would throw.
        Integer[] counts = new Integer[4];
        for (Fragment page : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (page instanceof NewOrderListFragment) {
                counts[page.getArguments().getInt("NewOrderListFragment")] = list(page).getAdapter().getItemCount();
            }
        }
        List<Integer> out = new ArrayList<>(Arrays.asList(counts));
        out.removeIf(c -> c == null);
        return out;
    }

    /** Waits until the tabs created so far hold these rows. */
    void rows(Integer... counts) {
        // The comparison is by order and length, so rows(10, 9) fails once a third tab exists; the
        // message shows the last counts seen.
        assertTrue(rows().toString(), driver.waitFor(() -> rows().equals(Arrays.asList(counts))));
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.swipe_target);
    }

    /**
     * findFirst().get() throws if no created tab has this index, so the tab must have been shown
     * first.
     */
    Fragment page(int index) {
        return ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewOrderListFragment && f.getArguments().getInt("NewOrderListFragment") == index).findFirst().get();
    }

    /** Scrolls the page's list to the row until the list has laid it out, taps it and lets its detail load. */
    void openRow(int index, int position) {
        // The scroll is repeated inside the wait because the holder exists only after the list
        // lays out that row.
        assertTrue(driver.waitFor(() -> {
            list(page(index)).scrollToPosition(position);
            return list(page(index)).findViewHolderForAdapterPosition(position) != null;
        }));
        list(page(index)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the detail activity time to start and load the order.
        driver.run(1000);
    }

    /** A finger pull on the page's list: down refreshes, up loads more. */
    void pull(Fragment page, int dy) {
        View layout = page.getView().findViewById(R.id.swipeToLoadLayout);
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // The gesture runs from the layout's centre: down, a move of a tenth of dy, the full move,
        // then up. A negative dy moves the finger up, and a positive one moves it down.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy / 10f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the triggered request and the list update finish.
        driver.run(1000);
    }

    /** The four tabs list the server's orders by state, ten at a time with more on pulling up, fresh on pulling down; an order opens its detail. */
    @Test
    public void tabsListOrdersByStateWithRefreshAndLoadMore() {
        List<String> ids = new ArrayList<>();
        // Twelve orders are placed: the first nine are paid online and the last three are cash on
        // delivery.
        for (int i = 0; i < 12; i++) {
            ids.add(order(i < 9 ? "payonline" : "COD"));
        }
        // Shipping only the last order leaves the to-receive tab with one row.
        ShopServer.get().shipOrder(ids.get(11));
        openOrders();
        see(driver, "全部", "待付款", "待发货", "待收货", "卖家已发货", "等待卖家发货", "共2件商品　实付：¥124.9");
        // With ten per page, the all tab shows 10 of 12 and the unpaid tab shows its 9.
        rows(10, 9);
        RecyclerView all = list(page(0));
        // the goods thumbnails keep their layout's 64dp size
        assertEquals(Math.round(64 * app.getResources().getDisplayMetrics().density), all.getChildAt(0).findViewById(R.id.ivImg).getLayoutParams().width);
        // row heights may change as pictures load: scroll again until the last row stays at the bottom
        assertTrue(driver.waitFor(() -> {
            all.scrollToPosition(9);
            return !all.canScrollVertically(1);
        }));
        // Pulling up loads the next page, bringing the all list to 12.
        pull(page(0), -600);
        assertTrue(driver.waitFor(() -> all.getAdapter().getItemCount() == 12));

        driver.tap("待收货");
        // All four tabs now exist. All holds 12 and unpaid holds 9. Unshipped holds 2, the COD
        // orders at 9 and 10, and to receive holds 1.
        rows(12, 9, 2, 1);
        // The change on the server shows only after a pull down refreshes tab 3, taking it from 1
        // to 2.
        ShopServer.get().shipOrder(ids.get(10));
        pull(page(3), 600);
        assertTrue(driver.waitFor(() -> list(page(3)).getAdapter().getItemCount() == 2));
        driver.tap("卖家已发货");
        assertTrue(driver.current instanceof OrderDetailInfoActivity);
        see(driver, "订单号：" + ids.get(11), "已发货", "东北大米", "¥124.90", "货到付款", "确认收货");
    }

    /** The detail offers what the order's state allows; each action, confirmed, changes the order, and the detail and lists follow. */
    @Test
    public void detailActionsFollowTheOrdersState() {
        // Only sent is cash on delivery, and only it is shipped.
        String unpaid = order("payonline"), other = order("payonline"), sent = order("COD");
        ShopServer.get().shipOrder(sent);
        openOrders();
        see(driver, "卖家已发货");
        driver.tap("卖家已发货");
        see(driver, "已发货", "确认收货");
        driver.tap("确认收货");
        // Dismissing the dialog must leave the server state unchanged, as the next line checks.
        driver.tap("点错啦");
        assertEquals(3, state(sent));
        driver.tap("确认收货");
        // Confirming changes the state to 5, and the button must then be gone.
        driver.tap("已收到货啦");
        see(driver, "完成");
        assertEquals(5, state(sent));
        assertFalse(driver.texts().contains("确认收货"));
        driver.current.onBackPressed();
        see(driver, "交易成功");

        driver.tap("待付款");
        // The order id check pins down that row 1 of the unpaid tab is the order placed first.
        openRow(1, 1);
        see(driver, "订单号：" + unpaid, "待付款", "付款", "取消订单");
        driver.tap("取消订单");
        driver.tap("残忍取消订单");
        see(driver, "取消订单", "删除订单");
        assertEquals(4, state(unpaid));
        driver.tap("删除订单");
        driver.tap("删除");
        // After deletion the detail returns to the list; the message shows the screen and texts if
        // it does not.
        assertTrue(driver.current + " " + driver.texts(), driver.waitFor(() -> driver.current instanceof OrderListAty));
        assertTrue(driver.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast())));
        // Three tabs exist here: all holds sent and other, unpaid holds other, and unshipped is
        // empty.
        rows(2, 1, 0);

        openRow(1, 0);
        driver.tap("付款");
        assertTrue(driver.current instanceof PayAty);
        see(driver, "订单号：" + other, "确认支付 ¥124.90");
    }

    /** An action the order's state no longer allows (changed elsewhere meanwhile) is refused by the server; an empty tab says so. */
    @Test
    public void refusedActionAndEmptyTab() {
        // A single unpaid order leaves the to-receive tab empty.
        String orderId = order("payonline");
        openOrders();
        driver.tap("待收货");
        see(driver, "您还没有相关订单哦〜", "去逛逛");
        driver.tap("全部");
        driver.tap("等待买家付款");
        see(driver, "取消订单");
        // The state is changed on the server while the detail still offers cancelling. The UI's
        // request is then refused, and the state stays 4.
        call(driver, ut, BaseResponse.class, "order/updateOrderState", "orderId", orderId, "state", "4");
        driver.tap("取消订单");
        driver.tap("残忍取消订单");
        assertTrue(driver.waitFor(() -> "订单当前状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, state(orderId));
    }
}
