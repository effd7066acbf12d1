/*
 * Drives the address screens under Robolectric, with a logged-in session whose token setUp keeps
 * for server calls made beside the UI. Each test first sets up server state with call, which
 * reuses CartOrderTest's request helper. It then moves the app through taps, typed text and
 * simulated finger drags, and checks screens, toasts and server answers. The helpers type, spin
 * and dialogTap each end by running the driver's clock so that posted work settles before the next
 * assertion. spin and dialogTap act on the most recent dialog, so they must follow the tap that
 * opened it.
 */
package com.jh.frame.jobs;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.response.AddressListResponse;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.views.activity.AddressInfoAty;
import com.jh.frame.mvp.views.activity.AddressInfoAty1;
import com.jh.frame.mvp.views.activity.LocateInMapAty;
import com.jh.frame.mvp.views.activity.ManagerAddressAty;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivity;
import com.jh.frame.mvp.views.activity.SelectAddressAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: listed, picked for the order, deleted, edited and added with the map or the district dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {
    /**
     * Session token of the account the app is logged in as; every call sends it, so setup changes
     * the same account the screens show.
     */
    String ut;

    @Before
    public void setUp() {
        // The token comes from the login the app itself performs, so server-side setup and the UI
        // share one session rather than two.
        ut = driver.login().getLoginInfo().getUt();
    }

    /** Sets up the account's server state through the app's own request class. */
    <T extends BaseResponse> T call(Class<T> type, String api, String... kv) {
        // kv holds names and values in turns; the shared helper asserts the answer reports
        // success, so a failed setup stops the test here rather than in a later screen check.
        return CartOrderTest.call(driver, ut, type, api, kv);
    }

    /**
     * Sets the last known fix of the GPS provider in Robolectric's LocationManager shadow; it must
     * run before the map screen starts, whose camera the test then expects at this latitude.
     */
    static void locate(Context context, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * setText fires the view's text watchers as typing would; the 300 ms run lets work they start,
     * such as the place search in the map test, finish before the next check.
     */
    void type(int id, String text) {
        ((TextView) driver.current.findViewById(id)).setText(text);
        driver.run(300);
    }

    String text(int id) {
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    /** A finger tap, or a drag of the given number of rows on a wheel, as the user does it. */
    static void touch(View view, int rows) {
        // Each row is a fifth of the view's height: on a 500 px wheel with rows 2, dy is 200 and
        // the finger goes from y 250 up to 50. With rows 0 all three events land on one point,
        // which is a tap.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dy = rows * view.getHeight() / 5f;
        // Down, move and up must come in this order for the view's touch handling to see a
        // gesture; the shared time 0 does not matter to it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** Turns a wheel of the showing dialog by some rows. */
    void spin(int wheel, int rows) {
        // Looks the wheel up in ShadowDialog's latest dialog, so the dialog holding this id must
        // be the newest one opened.
        touch(ShadowDialog.getLatestDialog().findViewById(wheel), rows);
        driver.run(300);
    }

    void dialogTap(int id) {
        // performClick skips touch handling; the longer 500 ms run lets a dialog close and any
        // request it starts come back.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        driver.run(500);
    }

    /** From the order, the address list; manage it (delete with confirmation, edit); the pick goes back to the order. */
    @Test
    public void managesAddressesAndReturnsThePickToTheOrder() {
        // Cart and a second, default address are put on the server before the order screen starts,
        // so its first load already sees them.
        call(BaseResponse.class, "cart/addCart", "prodId", "303", "specId", "3031");
        call(BaseResponse.class, "cart/addCart", "prodId", "301", "specId", "3012");
        call(BaseResponse.class, "address/saveAddr", "contactName", "李四", "telphone", "13900139000", "addDetail", "观前街1号", "isDefault", "1");
        driver.start(new Intent(app, NewOrderInfoActivity.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("收货人：张三")));
        driver.tap("viewAddress");
        assertTrue(driver.waitFor(() -> driver.current instanceof SelectAddressAty && driver.texts().contains("李四")));
        driver.tap("管理");
        assertTrue(driver.waitFor(() -> driver.texts().contains("观前街1号") && driver.texts().contains("人民路100号张记小馆")));

        // Cancel must leave the row in place; only the confirmed delete removes it, while the
        // other address stays listed.
        driver.tap("删除");
        dialogTap(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(driver.texts().contains("人民路100号张记小馆"));
        driver.tap("删除");
        dialogTap(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("人民路100号张记小馆") && driver.texts().contains("观前街1号")));

        // The edit form opens synchronously, prefilled from the row; tvArea shows the saved detail
        // text.
        driver.tap("编辑");
        assertTrue(driver.current instanceof AddressInfoAty1);
        assertEquals("李四", text(R.id.etUser));
        assertEquals("观前街1号", text(R.id.tvArea));
        type(R.id.etUser, "王五");
        driver.tap("保存");
        assertTrue(driver.waitFor(() -> driver.current instanceof ManagerAddressAty && driver.texts().contains("王五")));

        // Backing out of the manager lands on the selection list, which must reload to show the
        // rename and the default tag.
        driver.current.onBackPressed();
        assertTrue(driver.waitFor(() -> driver.current instanceof SelectAddressAty && driver.texts().contains("[默认地址]观前街1号")));
        // Tapping a row in the selection list closes it and hands the address back to the order
        // screen.
        driver.tap("王五");
        assertTrue(driver.waitFor(() -> driver.current instanceof NewOrderInfoActivity && driver.texts().contains("收货人：王五")));
        assertTrue(driver.texts().contains("收货地址：观前街1号"));
    }

    /** An address removed elsewhere meanwhile: the server refuses the update and the form stays; the list, opened again, offers to add one. */
    @Test
    public void refusedUpdateKeepsTheFormAndAnEmptyListOffersToAdd() {
        driver.start(new Intent(app, ManagerAddressAty.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("张三")));
        driver.tap("编辑");
        // The address is deleted on the server after the form opened, so the save refers to an id
        // the server no longer has.
        call(BaseResponse.class, "address/delAddr", "addrId", "1");
        driver.tap("保存");
        assertTrue(driver.waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(driver.current instanceof AddressInfoAty1);
        // finishAll closes the form too, so the manager starts fresh and its list request now
        // returns nothing.
        driver.finishAll();
        driver.start(new Intent(app, ManagerAddressAty.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("您还没有添加收货地址哦〜")));
        driver.tap("添加");
        assertTrue(driver.current instanceof AddressInfoAty1);
    }

    /** A new address picked on the map (a tap reverse-geocoded, then a place typed in another city), saved, listed. */
    @Test
    public void addsAnAddressPickedOnTheMap() {
        // The fix is set before any screen starts; the camera check below compares latitude within
        // 1e-6.
        locate(app, 31.311092, 120.624310);
        driver.start(new Intent(app, ManagerAddressAty.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("张三")));
        driver.tap("新增收货地址");
        type(R.id.etUser, "赵六");
        type(R.id.etTelPhone, "13700137000");
        driver.tap("tvArea");
        assertTrue(driver.current instanceof LocateInMapAty);
        assertEquals("苏州", text(R.id.tvCity));
        MapView map = (MapView) driver.current.findViewById(R.id.map);
        assertTrue(driver.waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 31.311092) < 1e-6));
        // A zero-row touch is a tap at the map's centre, which the screen turns into the district
        // text in tvInfo.
        touch(map, 0);
        assertTrue(driver.waitFor(() -> text(R.id.tvInfo).equals("江苏省苏州市姑苏区观前街道")));

        // The city dialog's province wheel is turned two rows and completed; the city label
        // changes, and the place typed next is looked up there.
        driver.tap("tvCity");
        driver.run(500);
        spin(R.id.wvProvince, 2);
        dialogTap(R.id.tvComplete);
        assertEquals("杭州市", text(R.id.tvCity));
        type(R.id.tvInfo, "灵隐寺");
        // The first screen marker is where the typed place was located; both coordinates are
        // checked within 1e-6 degrees.
        LatLng place = map.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(30.241142, place.latitude, 1e-6);
        assertEquals(120.101082, place.longitude, 1e-6);
        // 确定 closes the map and writes the place name into the form's area field.
        driver.tap("确定");
        assertTrue(driver.current instanceof AddressInfoAty1);
        assertEquals("灵隐寺", text(R.id.tvArea));
        driver.tap("保存");
        assertTrue(driver.waitFor(() -> driver.current instanceof ManagerAddressAty
                && driver.texts().contains("灵隐寺") && driver.texts().contains("人民路100号张记小馆")));
    }

    /** The form and the map refuse what is missing: contact, address, a located point (a place not in the city gives none). */
    @Test
    public void refusesAnIncompleteAddress() {
        driver.start(new Intent(app, AddressInfoAty1.class));
        // The empty form names the contact first; with contact and phone typed it names the
        // detail, so the checks depend on this order.
        driver.tap("保存");
        assertEquals("联系人不能为空哦〜", ShadowToast.getTextOfLatestToast());
        type(R.id.etUser, "赵六");
        type(R.id.etTelPhone, "13700137000");
        driver.tap("保存");
        assertEquals("详细信息不能为空哦〜", ShadowToast.getTextOfLatestToast());
        driver.tap("tvArea");
        // 确定 is refused both with nothing located and with a typed place that locates nothing, and
        // the map screen stays up.
        driver.tap("确定");
        assertEquals("请定位您所在的位置", ShadowToast.getTextOfLatestToast());
        type(R.id.tvInfo, "故宫");
        driver.tap("确定");
        assertEquals("请定位您所在的位置", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current instanceof LocateInMapAty);
    }

    /** Area and street picked in the district dialogs, saved through saveAddr. */
    @Test
    public void addsAnAddressWithAreaAndStreetDialogs() {
        driver.start(new Intent(app, AddressInfoAty.class));
        type(R.id.etUser, "孙七");
        type(R.id.etTelPhone, "13600136000");
        type(R.id.etDetail, "观前街2号");
        driver.tap("tvArea");
        // One row on each of the province and city wheels, then complete: the three picks are
        // joined with spaces into tvArea.
        spin(R.id.wvProvince, 1);
        spin(R.id.wvCity, 1);
        dialogTap(R.id.tvComplete);
        assertEquals("江苏省 苏州市 姑苏区", text(R.id.tvArea));
        // The street dialog lists the chosen area's streets; one step on its wheel gives the
        // street checked next.
        driver.tap("tvStreet");
        spin(R.id.wvArea, 1);
        dialogTap(R.id.tvComplete);
        assertEquals("观前街道", text(R.id.tvStreet));
        driver.tap("保存");
        // isFinishing shows the form closed itself after a successful save; the list opened next
        // reads the server, whose entry joins area, street and detail.
        assertTrue(driver.waitFor(() -> driver.current.isFinishing()));
        driver.start(new Intent(app, SelectAddressAty.class));
        assertTrue(driver.waitFor(() -> driver.texts().contains("江苏省 苏州市 姑苏区观前街道观前街2号")));
    }

    /** A street needs an area first; editing preselects the saved area, a new area clears the street, and updateAddr saves. */
    @Test
    public void streetNeedsAreaAndEditingUpdates() {
        driver.start(new Intent(app, AddressInfoAty.class));
        // With no area yet the street dialog does not open; a toast asks for the area instead.
        driver.tap("tvStreet");
        assertEquals("请先添写所在区域信息〜", ShadowToast.getTextOfLatestToast());
        driver.finishAll();

        // The first saved address is read back from the server and passed as a Parcelable under
        // AddressInfo's simple name, the key the form reads to start editing it.
        AddressInfo saved = call(AddressListResponse.class, "address/queryAllAddrs").retObj.get(0);
        driver.start(new Intent(app, AddressInfoAty.class).putExtra(AddressInfo.class.getSimpleName(), (android.os.Parcelable) saved));
        assertEquals("人民路", text(R.id.tvStreet));
        driver.tap("tvArea");
        // The area dialog starts on the saved area, so one step on the district wheel moves to the
        // next district; the changed area empties the street.
        spin(R.id.wvArea, 1);
        dialogTap(R.id.tvComplete);
        assertEquals("江苏省 苏州市 吴中区", text(R.id.tvArea));
        assertEquals("", text(R.id.tvStreet));
        driver.tap("保存");
        assertEquals("街道不能为空哦〜", ShadowToast.getTextOfLatestToast());
        driver.tap("tvStreet");
        // Completing without turning the wheel takes the first street of the new area.
        dialogTap(R.id.tvComplete);
        assertEquals("长桥街道", text(R.id.tvStreet));
        driver.tap("保存");
        assertTrue(driver.waitFor(() -> driver.current.isFinishing()));
        // Read back from the server, the first address now carries the new area and street, so the
        // save went to the same entry.
        AddressInfo updated = call(AddressListResponse.class, "address/queryAllAddrs").retObj.get(0);
        assertEquals("江苏省 苏州市 吴中区", updated.getArea());
        assertEquals("长桥街道", updated.getStreet());

        // Only the client copy's area changes; opening and completing the street dialog still
        // yields the saved street.
        updated.setArea("江苏省 苏州市 相城区");
        driver.start(new Intent(app, AddressInfoAty.class).putExtra(AddressInfo.class.getSimpleName(), (android.os.Parcelable) updated));
        driver.tap("tvStreet");
        dialogTap(R.id.tvComplete);
        assertEquals("长桥街道", text(R.id.tvStreet));
    }
}
