/*
 * Robolectric cases that feed JPush notifications to the app as broadcasts and follow them into
 * the message centre, the per-type message list and the pages a notification opens. push() builds
 * each broadcast: msgType in the extra JSON picks the message type, and an action URL makes the
 * notification open a web page. Counts, read marks and deletions are checked through the list's
 * RecyclerView. titles() reads each laid-out row's title, read() reports whether that title has a
 * left drawable, and rows() waits for a given item count and first title.
 */
package com.jh.frame.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MessageClassicAty;
import com.jh.frame.mvp.views.activity.MessageListAty;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications reach the message centre: stored, counted per type, listed, read, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

    /** JPush hands a notification to the app's receiver as a broadcast. */
    void push(String action, int id, String title, String extra) {
        // Category and package are both the app's package, so the broadcast goes only to the app's
        // own receiver. The alert is the title plus 的内容, which is the text the message centre
        // shows as a type's latest content.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, title + "的内容");
        // Passing null leaves out EXTRA_EXTRA, the case of a notification with no type or action.
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app.sendBroadcast(intent);
        // Gives the receiver time to handle each broadcast before the next push.
        driver.run(500);
    }

    void home() {
        driver.login();
        driver.launch();
        driver.run(500);
        driver.tap("ivEnter");
        // a new account with no order is shown the first-order activity; the user closes it
        assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        driver.tap("ivClose");
    }

    /**
     * Finishes the current screen rather than pressing back, so the screen below comes to the
     * front again.
     */
    void back() {
        driver.current.finish();
        driver.run(100);
    }

    RecyclerView list() {
        return (RecyclerView) driver.current.findViewById(R.id.swipe_target);
    }

    /** Waits for the list to show the rows, the first with the title. */
    void rows(int count, String first) {
        // When count is 0 the title check is skipped, since titles() would have no first row. For
        // rows(2, "系统通知2") the wait passes only when the adapter holds 2 items and the top
        // laid-out row reads 系统通知2.
        assertTrue(driver.waitFor(() -> list().getAdapter().getItemCount() == count && (count == 0 || titles().get(0).equals(first))));
    }

    @Test
    public void pushedMessagesAreCountedListedAndOpened() {
        home();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 1, "系统通知1", "{\"msgType\":\"2\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 2, "系统通知2", "{\"msgType\":\"2\"}");
        // A type-1 notice with an action: opening it in the list loads PAGE with the user's ut
        // appended.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 3, "钱包通知", "{\"msgType\":\"1\",\"action\":\"" + PAGE + "\"}");
        assertEquals(View.VISIBLE, driver.current.findViewById(R.id.ivBadge).getVisibility());
        driver.tap("消息");
        assertTrue(driver.current instanceof MessageClassicAty);
        // The centre shows only each type's latest content and its unread count: 2 for the two
        // system notices, 1 for the wallet notice.
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("系统通知2的内容", "2", "钱包通知的内容", "1"))));
        assertFalse(driver.texts().contains("系统通知1的内容"));

        driver.tap("系统通知2的内容");
        assertTrue(driver.current instanceof MessageListAty);
        rows(2, "系统通知2");
        assertEquals(Arrays.asList("系统通知2", "系统通知1"), titles());
        driver.tap("系统通知1");
        // Rows are newest first, so tapping the second marks only it read, and read() becomes
        // [false, true].
        assertTrue(driver.waitFor(() -> read().equals(Arrays.asList(false, true))));

        // the message centre and home come back with the counts lowered
        back();
        // The system count falls from 2 to 1, so no text "2" is left on screen.
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("系统通知2的内容", "1", "钱包通知的内容"))
                && !driver.texts().contains("2")));
        driver.tap("钱包通知的内容");
        driver.tap("钱包通知");
        assertTrue(driver.current instanceof WebBrowserAty);
        // The loaded URL must be PAGE plus ?ut= and the current login's ut.
        assertEquals(PAGE + "?ut=" + LoginManager.getInstance(app).getLoginInfo().getUt(), shadowOf((WebView) driver.current.findViewById(R.id.webView)).getLastLoadedUrl());
        back();
        back();
        // after the read one is deleted, one tap on 全选 selects the rest
        driver.tap("系统通知2的内容");
        driver.tap("编辑");
        driver.tap("选择已读");
        driver.tap("tvDelete");
        rows(1, "系统通知2");
        driver.tap("全选");
        driver.tap("tvDelete");
        rows(0, null);
        back();
        back();
        assertTrue(driver.current instanceof HomeAty);
        assertTrue(driver.waitFor(() -> driver.current.findViewById(R.id.ivBadge).getVisibility() != View.VISIBLE));
    }

    static final String PAGE = "https://www.market.example:9999/supermarketClientTest/common/html/activity.html";

    /**
     * Reads only the child views the RecyclerView has laid out, not the adapter, so rows scrolled
     * off screen are absent.
     */
    List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            out.add(((TextView) list().getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }

    /**
     * A row counts as read when its title has a left drawable, which is index 0 of
     * getCompoundDrawables (left, top, right, bottom).
     */
    List<Boolean> read() {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            out.add(((TextView) list().getChildAt(i).findViewById(R.id.tvTitle)).getCompoundDrawables()[0] != null);
        }
        return out;
    }

    @Test
    public void listPagesSelectsAndDeletes() {
        home();
        // Fourteen system notices. The list first loads 12, so pulling up at the bottom must fetch
        // the remaining 2.
        for (int i = 1; i <= 14; i++) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, i, "系统通知" + i, "{\"msgType\":\"2\"}");
        }
        // Extra 2 opens the list for the system type, the same value the pushes use as msgType.
        driver.start(new Intent(app, MessageListAty.class).putExtra("MessageListAty", 2));
        rows(12, "系统通知14");
        list().scrollToPosition(11);
        driver.run(100);
        // After scrolling to row 11, an upward drag on the swipe layout from y 300 to 20 asks for
        // the next page.
        driver.drag(driver.current.findViewById(R.id.swipeToLoadLayout), 100, 300, 100, 20);
        assertTrue(driver.waitFor(() -> list().getAdapter().getItemCount() == 14));
        list().scrollToPosition(0);
        driver.run(100);
        driver.tap("系统通知14");
        driver.tap("系统通知13");
        // Tapping the two newest marks them read; the third stays unread.
        assertTrue(driver.waitFor(() -> read().subList(0, 3).equals(Arrays.asList(true, true, false))));

        driver.tap("编辑");
        driver.tap("选择已读");
        // Deleting the two read rows leaves 12, with 系统通知12 on top.
        driver.tap("tvDelete");
        rows(12, "系统通知12");
        // With nothing read, 选择已读 answers with a toast instead.
        driver.tap("选择已读");
        assertTrue(ShadowToast.showedToast("没有已读消息"));
        // In edit mode, taps select rows rather than opening them, so both are deleted unread,
        // leaving 10.
        driver.tap("系统通知12");
        driver.tap("系统通知11");
        driver.tap("tvDelete");
        rows(10, "系统通知10");

        driver.tap("编辑");
        // A leftward drag on the first row reveals its own 删除, which deletes that one row and
        // leaves 9.
        driver.drag(list().getChildAt(0), 300, 20, 20, 20);
        driver.tap("删除");
        rows(9, "系统通知9");

        driver.tap("编辑");
        driver.tap("全选");
        driver.tap("tvDelete");
        rows(0, null);
        // With no rows the operator bar hides, and 编辑 only shows a toast.
        assertEquals(View.GONE, driver.current.findViewById(R.id.viewOperator).getVisibility());
        driver.tap("编辑");
        assertTrue(ShadowToast.showedToast("没有数据哦〜"));
    }

    @Test
    public void openingANotificationGoesWhereItSays() {
        // Opening a notification with no login leads to the login screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 1, "系统通知", "{\"msgType\":\"1\"}");
        assertTrue(driver.current instanceof LoginAty);
        driver.login();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 2, "钱包通知", "{\"msgType\":\"1\"}");
        assertTrue(driver.current instanceof MessageListAty);
        // msgType 1 opens the list with extra 1. A notification with no extra JSON opens it with
        // no type extra, and one with only an action opens the browser.
        assertEquals(1, driver.current.getIntent().getIntExtra("MessageListAty", -1));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 3, "通知", null);
        assertTrue(driver.current instanceof MessageListAty);
        assertFalse(driver.current.getIntent().hasExtra("MessageListAty"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 4, "活动", "{\"action\":\"" + PAGE + "\"}");
        assertTrue(driver.current instanceof WebBrowserAty);
    }
}
