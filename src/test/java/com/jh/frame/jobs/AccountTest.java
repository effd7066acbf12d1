/*
 * Drives the account flows end to end against the shop server replacement, starting each test from
 * a fresh process state. Screens are operated through AppDriver by tapping texts or id names.
 * Every result is confirmed twice: on screen through texts and toasts, and on the server through
 * direct API calls made with CartOrderTest.call. The helpers bundle repeated interactions so the
 * tests read as user flows: editing a field, choosing a logo, a time, a floor and a map address.
 * SMS codes are read from the server replacement, which lets a test enter both a wrong code and
 * the right one.
 */
package com.jh.frame.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.UserInfo;
import com.jh.frame.mvp.model.response.AddressListResponse;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.CommitOrderResponse;
import com.jh.frame.mvp.model.response.UserRegisterResponse;
import com.jh.frame.mvp.views.activity.AccountAndSafeAty;
import com.jh.frame.mvp.views.activity.AccountAty;
import com.jh.frame.mvp.views.activity.AlterAccountAty;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.ServiceCenterAty;
import com.jh.frame.mvp.views.activity.TagsActivity;
import com.jh.frame.mvp.views.activity.UpdateStoreOtherInfoAty;
import com.jh.frame.mvp.views.activity.UpdateUserAddressAty;
import com.jh.frame.mvp.views.activity.UpdateUserLogoAty;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.frame.views.MultiEditInputView;
import com.jh.stubs.ShopServer;
import com.jh.views.picture.ClipPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static com.jh.frame.jobs.LoginTest.home;
import static com.jh.frame.jobs.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up with its onboarding, forgotten and pay passwords, the account screen and the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * JUnit runs AppTest's startServer before this method, so the server is already reset when
     * LoginTest.newProcess is called.
     */
    @Before
    public void setUp() throws Exception {
        LoginTest.newProcess();
    }

    void toast(String text) {
        // Waits until the most recent toast has exactly this text. On timeout, the message shows
        // the expected text and the latest toast.
        assertTrue(text + " / " + ShadowToast.getTextOfLatestToast(), driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the cell, types the value on AlterAccountAty and saves it; the screen closes once the server took it. */
    void alter(String cell, String value) {
        driver.tap(cell);
        ((MultiEditInputView) driver.current.findViewById(R.id.edit_info)).setContentText(value);
        // The value is set directly on the MultiEditInputView instead of being typed key by key.
        driver.tap("保存");
        // The wait ends on any screen other than AlterAccountAty, so callers that need a
        // particular screen afterwards check for it themselves.
        assertTrue(driver.waitFor(() -> !(driver.current instanceof AlterAccountAty)));
    }

    /** The logo: a picture picked in the album (the gallery app answers with a file), cropped and uploaded. */
    void pickLogo() throws IOException {
        File picture = new File(app.getCacheDir(), "album.png");
        // A 90 by 60 bitmap filled with one opaque colour and saved as a quality-100 PNG gives the
        // crop screen a real image file to load.
        Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        driver.tap("店标");
        driver.tap("从相册选择");
        // Robolectric records the album request instead of starting a gallery. The asserts check
        // it uses the pick action on the external images URI.
        Intent pick = shadowOf(driver.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers RESULT_OK with a file URI as the gallery's answer, which must open the crop
        // screen checked below.
        shadowOf(driver.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.run(300);
        assertTrue(driver.current instanceof ClipPictureActivity);
        driver.tap("btnClipOk");
        toast("修改成功");
        // The upload and reload finish asynchronously, so the test waits until the ivImage inside
        // viewShopLogo is shown.
        assertTrue(driver.waitFor(() -> driver.current.findViewById(R.id.viewShopLogo).findViewById(R.id.ivImage).isShown()));
    }

    void time() {
        // Accepts the time picker's initial selection, which both tests later see saved as 07:00 -
        // 07:30.
        driver.tap("收货时间");
        driver.tap("完成");
        driver.run(300);
    }

    void floor(String floor) {
        driver.tap("楼层");
        driver.tap(floor);
        driver.tap("保存");
        driver.run(300);
    }

    void mapAddress(String place) {
        driver.tap("门店地址");
        // Types the place into tvInfo, gives the screen 300 ms to react, and confirms. The later
        // checks show the typed place becomes the store address.
        type(driver, R.id.tvInfo, place);
        driver.run(300);
        driver.tap("确定");
        driver.run(300);
    }

    UserInfo serverProfile(String phone, String password) {
        // Logs in directly over the API without a token and returns the profile the server stores.
        // Saved fields can then be checked apart from what the screens show.
        return CartOrderTest.call(driver, null, UserRegisterResponse.class, "login/pwdLogin", "username", phone, "password", password).retObj.getUserInfo();
    }

    void see(String... texts) {
        // All the texts must be on screen at the same time. On failure the message lists the
        // expected texts and the current ones.
        assertTrue(Arrays.asList(texts) + " not in " + driver.texts(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList(texts))));
    }

    /** Sign-up with the server's SMS code, then the three onboarding steps, each saved before the next opens. */
    @Test
    public void registerThenOnboardingSavesEachStep() throws IOException {
        home(driver);
        driver.tap("我的");
        driver.tap("icHeader");
        driver.tap("注册");
        // An invalid number and then an already registered one must each be refused with their own
        // toast before a free number gets a code.
        type(driver, R.id.etPhone, "12345");
        driver.tap("获取验证码");
        toast("请输入正确的手机号码〜");
        type(driver, R.id.etPhone, "13800138000");
        driver.tap("获取验证码");
        toast("该手机号已注册");
        type(driver, R.id.etPhone, "13900139000");
        driver.tap("获取验证码");
        String code = ShopServer.get().lastSmsCode("13900139000");
        type(driver, R.id.etPassword, "abc123");
        // Enters six digits that differ from the real code, so the wrong-code path runs whatever
        // the server generated. If the code were 000000, this enters 111111.
        type(driver, R.id.etVerify, code.equals("000000") ? "111111" : "000000");
        driver.tap("btnLogin");
        toast("验证码错误");
        type(driver, R.id.etVerify, code);
        driver.tap("btnLogin");
        // A successful sign-up logs the user in and opens the first onboarding step, the logo
        // screen.
        assertTrue(driver.waitFor(() -> driver.current instanceof UpdateUserLogoAty));

        driver.tap("下一步");
        // Each step refuses to move on until its required field is set, and says so in a toast
        // naming that field.
        toast("请您先设置一下店标");
        pickLogo();
        driver.tap("下一步");
        toast("请您先设置一下商户标签");
        driver.tap("商户标签");
        see("经营规模");
        driver.tap("保存");
        // Saving the tag screen with nothing chosen leaves TagsActivity open.
        assertTrue(driver.current instanceof TagsActivity);
        driver.tap("食堂");
        driver.tap("中型");
        driver.tap("保存");
        // Once a type and a size are chosen, the account screen shows them joined by a comma.
        see("食堂,中型");
        alter("推荐码", "REF001");
        driver.tap("下一步");

        assertTrue(driver.current instanceof UpdateUserAddressAty);
        driver.tap("下一步");
        toast("请您先设置一下门店名称");
        alter("门店名称", "李记便利");
        alter("门店负责人", "李四");
        mapAddress("观前街");
        see("李记便利", "李四", "观前街");
        driver.tap("下一步");

        assertTrue(driver.current instanceof UpdateStoreOtherInfoAty);
        driver.tap("完成");
        toast("请您先设置一下收货人信息");
        alter("收货人", "王五");
        time();
        floor("5层");
        driver.tap("电梯");
        driver.tap("否");
        see("王五", "07:00 - 07:30", "5层", "否");
        driver.tap("完成");
        assertTrue(driver.current instanceof HomeAty);
        assertTrue(driver.texts().contains("13900139000"));

        UserInfo user = serverProfile("13900139000", "abc123");
        // The server keeps each tag preceded by a number, so the chosen 食堂 and 中型 come back as
        // 12,食堂,22,中型. The lift answer 否 is stored as 0.
        assertEquals(Arrays.asList("12,食堂,22,中型", "REF001", "李记便利", "李四", "观前街", "王五", "07:00 - 07:30", "5层", "0"),
                Arrays.asList(user.getTags(), user.getRefereeNo(), user.getStoresName(), user.getNickname(), user.getStoresAddress(),
                        user.getConsignee(), user.getDeliveryTime(), user.getFloor(), user.getHaveLift()));
        // Only the upload folder in the head image path is checked, not the exact file name.
        assertTrue(user.getHeadImg().contains("/upload/head/"));
        String ut = LoginManager.getInstance(app).getLoginInfo().getUt();
        // The onboarding store address also becomes the user's first delivery address on the
        // server.
        assertEquals("观前街", CartOrderTest.call(driver, ut, AddressListResponse.class, "address/queryAllAddrs").retObj.get(0).getAddDetail());
    }

    /** Pay password and a forgotten login password, each reset with an SMS code; then the new ones work. */
    @Test
    public void payAndLoginPasswordsResetWithSmsCodes() {
        home(driver);
        driver.login();
        // The right navigation slot has no text to tap, so its first child is clicked directly to
        // reach the screen holding 账户与安全.
        driver.tap("我的");
        ((ViewGroup) driver.current.findViewById(R.id.fl_navi_right)).getChildAt(0).performClick();
        driver.run(300);
        driver.tap("账户与安全");
        assertTrue(driver.current instanceof AccountAndSafeAty);
        see("13800138000");
        driver.tap("支付密码");
        type(driver, R.id.etPhone, "13800138000");
        driver.tap("获取验证码");
        type(driver, R.id.etVerify, ShopServer.get().lastSmsCode("13800138000"));
        type(driver, R.id.payPassword, "1122");
        // A four-digit pay password keeps btnSure disabled; the six-digit one then lets 确定 go
        // through.
        assertFalse(driver.current.findViewById(R.id.btnSure).isEnabled());
        type(driver, R.id.payPassword, "112233");
        driver.tap("确定");
        toast("支付密码修改／设置成功〜");
        String ut = LoginManager.getInstance(app).getLoginInfo().getUt();
        CartOrderTest.addToCart(driver, ut, 201, 2012, 201, 2012);
        // Spends the new pay password on a wallet payment, made over the API, for an order built
        // from items added to the cart.
        String order = CartOrderTest.call(driver, ut, CommitOrderResponse.class, "order/createOrder",
                "addrId", "1", "payPrice", "126", "payType", "payonline").retObj.orderId;
        CartOrderTest.call(driver, ut, BaseResponse.class, "pay/payByWallet", "orderId", order, "payPassword", "112233");

        // Finishing the pay password screen returns to the account and safety screen, where the
        // login password row is.
        driver.current.finish();
        driver.run(100);
        driver.tap("修改登录密码");
        type(driver, R.id.etPhone, "13800138000");
        driver.tap("获取验证码");
        type(driver, R.id.etVerify, "000000".equals(ShopServer.get().lastSmsCode("13800138000")) ? "111111" : "000000");
        type(driver, R.id.etPassword, "newpass1");
        type(driver, R.id.etNewPassword, "newpass2");
        // Mismatched new passwords keep btnSave disabled until the confirmation matches.
        assertFalse(driver.current.findViewById(R.id.btnSave).isEnabled());
        type(driver, R.id.etNewPassword, "newpass1");
        driver.tap("保存");
        toast("验证码错误");
        type(driver, R.id.etVerify, ShopServer.get().lastSmsCode("13800138000"));
        driver.tap("保存");
        toast("保存完成");
        // After the reset the app shows the login screen. The old password 123456 is refused, and
        // the new one logs in and returns to AccountAndSafeAty.
        assertTrue(driver.current instanceof LoginAty);
        type(driver, R.id.etName, "13800138000");
        type(driver, R.id.etPassword, "123456");
        driver.tap("btnLogin");
        toast("用户名或密码错误");
        type(driver, R.id.etPassword, "newpass1");
        driver.tap("btnLogin");
        assertTrue(driver.waitFor(() -> driver.current instanceof AccountAndSafeAty));
    }

    /** The "me" tab opens each of its rows; the account screen saves each field on the server and shows it. */
    @Test
    public void meTabRowsAndAccountScreenSaveEachField() throws IOException {
        home(driver);
        driver.login();
        driver.tap("我的");
        // Each row label is paired with the activity its tap must open. That activity is finished
        // afterwards, so the next tap lands on the me tab again.
        Object[][] rows = {{"我的钱包", WalletAty.class}, {"我的红包", HotPackageAty.class}, {"我的订单", OrderListAty.class},
                {"我的收藏", MyCollectionsAty.class}, {"服务中心", ServiceCenterAty.class}};
        for (Object[] row : rows) {
            driver.tap((String) row[0]);
            assertTrue(row[0] + " " + driver.current, ((Class<?>) row[1]).isInstance(driver.current));
            driver.current.finish();
            driver.run(100);
        }
        driver.current.findViewById(R.id.viewVipTell).performClick();
        // The VIP phone row starts a dial intent; only the intent's data string is checked.
        assertEquals("tel:055512345678", shadowOf(app).getNextStartedActivity().getDataString());
        driver.run(100);

        driver.tap("icHeader");
        assertTrue(driver.current instanceof AccountAty);
        // These are the seeded profile values of the logged-in account on the server replacement.
        see("13800138000", "张记小馆", "张老板", "江苏省苏州市姑苏区人民路100号", "张三", "08:00-10:00", "1", "餐馆,小型");
        alter("门店名称", "新张记");
        alter("门店负责人", "王老板");
        alter("收货人", "赵六");
        time();
        floor("3层");
        driver.tap("电梯");
        driver.tap("是");
        driver.tap("商户标签");
        see("便利店");
        // The new tag is appended to the existing ones, as the later see of 餐馆,小型,便利店 confirms.
        driver.tap("便利店");
        driver.tap("保存");
        mapAddress("拙政园");
        pickLogo();
        see("新张记", "王老板", "赵六", "07:00 - 07:30", "3层", "是", "餐馆,小型,便利店", "拙政园");

        UserInfo user = serverProfile("13800138000", "123456");
        // The server stores the lift answer 是 as 1 and keeps tags as number and name pairs in the
        // order chosen. It also keeps a longitude for the map place.
        assertEquals(Arrays.asList("新张记", "王老板", "赵六", "07:00 - 07:30", "3层", "1", "11,餐馆,21,小型,13,便利店", "拙政园", "120.62901"),
                Arrays.asList(user.getStoresName(), user.getNickname(), user.getConsignee(), user.getDeliveryTime(), user.getFloor(),
                        user.getHaveLift(), user.getTags(), user.getStoresAddress(), user.getStoresLongitude()));
        // After pickLogo, the head image must no longer be the seeded one.
        assertNotEquals("https://www.shop.example:9999/supermarketClientTest/upload/head/1.png", user.getHeadImg());

        driver.tap("收货时间");
        // Spins the from-wheel nine positions. From the 07:00 start, nine half-hour steps land on
        // 11:30, which makes the slot end at 12:00.
        CartOrderTest.spin(driver, R.id.wvFrom, 9);
        driver.tap("完成");
        see("11:30 - 12:00");
        // new char[121] holds 121 NUL characters, which become 121 copies of 张.
        String name = new String(new char[121]).replace('\0', '张');
        alter("门店名称", name);
        // Every character is 张, so substring(1) is simply 120 of them: the test expects the name
        // cut to 120 characters.
        see(name.substring(1));
    }
}
