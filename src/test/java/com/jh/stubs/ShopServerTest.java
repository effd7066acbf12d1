/*
 * Drives the app's own login, then two signed POST calls through NetRequest, against a ShopServer
 * that is started once for the class and reset. It checks that the answers parse into the given
 * response types. The steps depend on each other in order. Login comes first because its ut value
 * is sent with the home request. The product query then uses the id of the first product in the
 * home answer.
 */
package com.jh.stubs;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.response.GoodsInfoResponse;
import com.jh.frame.mvp.model.response.HomeResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server replacement answers the app's own signed calls: login, home data and a product query. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {
    /**
     * Every call goes to a path under this root, which ShopServer must answer for the test to
     * pass.
     */
    static final String ROOT = "https://www.market.example:9999/supermarketClientTest/";

    @BeforeClass
    public static void startServer() {
        // Started once for all tests and reset to its starting data; it is stopped after the last
        // test.
        ShopServer.start().reset();
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
    }

    /**
     * Waits up to 200 rounds of 25 ms, about five seconds, idling the main looper each round. On
     * failure, the message shows whatever arrived, such as the exception from onFailure.
     */
    static <T> T call(String path, RequestParams params, Class<T> clazz) throws InterruptedException {
        final Object[] result = new Object[1];
        NetRequest.request("post", ROOT + path, params, new ResultCallback<T>() {
            public void onSuccess(T value) {
                result[0] = value;
            }

            public void onFailure(Throwable ex) {
                result[0] = ex;
            }
        }, clazz);
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A Throwable from onFailure, or no result at all, fails isInstance, so only a parsed
        // response of the requested class passes.
        assertTrue(String.valueOf(result[0]), clazz.isInstance(result[0]));
        return clazz.cast(result[0]);
    }

    @Test
    public void answersLoginHomeAndProductQuery() throws InterruptedException {
        LoginManager login = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        login.requestLogin("13800138000", "123456");
        // Login finishes asynchronously, so the same looper pumping waits up to about five seconds
        // for isLoggedIn.
        for (int i = 0; i < 200 && !login.isLoggedIn(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(login.isLoggedIn());

        RequestParams params = new RequestParams();
        // The ut from the login info is sent with the home request.
        params.put("ut", login.getLoginInfo().getUt());
        HomeResponse home = call("home/home.do", params, HomeResponse.class);
        assertTrue(home.isSuccess());
        assertFalse(home.retObj.banners.isEmpty());
        GoodsInfo first = home.retObj.products.get(0);

        params = new RequestParams();
        // The id of the first home product is sent as a string, and the answer must carry the same
        // product name.
        params.put("prodId", String.valueOf(first.getProdId()));
        GoodsInfoResponse product = call("product/queryProdInfo.do", params, GoodsInfoResponse.class);
        assertTrue(product.isSuccess());
        assertEquals(first.getProdName(), product.retObj.getProdName());
    }
}
