/*
 * Checks that sharing the same page twice through WxShare gives the share API two requests, each
 * with a non-empty thumbnail. A hand-written IWXAPI records every request and never reaches a real
 * app. The AsyncTask executor is replaced so any background work runs inline, which lets the test
 * count requests right after the second share call.
 */
package com.jh.frame.mvp.model.bean.share;

import android.app.Activity;
import android.app.Application;

import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.event.ShareRespEvent;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxShareTest {

    /** The same share sent twice without a picture carries the app logo as its thumbnail both times. */
    @Test
    public void sharingAgainSendsAThumbnailAgain() {
        // Filled by the fake API's sendReq in call order, and read only after both shares.
        final List<BaseReq> sent = new ArrayList<>();
        // Reports the app as installed and supporting the API, so those checks never stop the
        // share, and every request goes through sendReq into the list.
        IWXAPI api = new IWXAPI() {
            @Override public boolean registerApp(String appId) { return true; }
            @Override public boolean isWXAppInstalled() { return true; }
            @Override public boolean isWXAppSupportAPI() { return true; }
            @Override public int getWXAppSupportAPI() { return 0; }
            @Override public boolean sendReq(BaseReq req) { return sent.add(req); }
        };
        // Runs AsyncTask work on the calling thread, so any work a share starts has finished
        // before share returns and the count is final at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity aty = Robolectric.buildActivity(Activity.class).setup().get();
        WxShare share = new WxShare(aty, api, ShareRespEvent.SharePlatform.weixin);
        UrlBean page = new UrlBean();
        page.url = "https://www.shop.example:9999/supermarketClientTest/about.html";
        share.share(page);
        share.share(page);
        // Two calls must give two requests: the second share is neither dropped nor merged into
        // the first.
        assertEquals(2, sent.size());
        for (BaseReq req : sent) {
            // Every request is checked, not only the first, so a share that sends a thumbnail only
            // the first time fails here.
            assertTrue(((SendMessageToWX.Req) req).message.thumbData.length > 0);
        }
    }
}
