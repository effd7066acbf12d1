/*
 * Sends a web-page link to a WeChat chat or to Moments through the WeChat SDK. The constructor
 * fixes the scene from the platform. share builds the message on an AsyncTask background thread:
 * it loads an 80x80 thumbnail, falls back to the app logo, then calls sendReq with a timestamped
 * transaction id. Unlike QQShare, it sends urlBean.url without getShareUrl and posts no
 * ShareRespEvent itself.
 */
package com.jh.frame.mvp.model.bean.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.event.ShareRespEvent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.concurrent.ExecutionException;

public class WxShare extends Share {
    private IWXAPI api;
    public int scene;
    /**
     * A bitmap set here before share is used when urlBean has no imageUrl; share clears it after
     * encoding.
     */
    public Bitmap thumb;

    public WxShare(Activity aty, IWXAPI api, ShareRespEvent.SharePlatform platform) {
        super(aty, platform);
        this.api = api;
        //设置微信朋友圈分享
        if (this.platform == ShareRespEvent.SharePlatform.moments) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            //设置微信分享
            scene = SendMessageToWX.Req.WXSceneSession;
        }
    }

    /**
     * The prefix follows the scene and the suffix is the current time in milliseconds, so a
     * Moments id is "Group" followed by that millis value.
     */
    private static String buildTransaction(int scene) {
        return scene == SendMessageToWX.Req.WXSceneTimeline ? "Group" + String.valueOf(System.currentTimeMillis())
                : "Friend" + String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void share(UrlBean urlBean) {
        // Runs on a background thread because the Glide get() below blocks until the image is
        // downloaded and decoded.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = urlBean.url;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = urlBean.title;
                // An empty title is replaced by the app name, while an empty summary is passed on
                // as it is.
                if (TextUtils.isEmpty(msg.title)) {
                    msg.title = aty.getString(R.string.app_name);
                }
                msg.description = urlBean.summary;
                if (!TextUtils.isEmpty(urlBean.imageUrl)) {
                    try {
                        thumb = Glide.with(aty.getApplicationContext())
                                .load(urlBean.imageUrl)
                                .asBitmap()
                                .centerCrop()
                                .into(80, 80)
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
                // Covers both a missing imageUrl and a failed load, since thumb is still null in
                // either case.
                if (thumb == null) {
                    thumb = BitmapFactory.decodeResource(aty.getResources(), R.mipmap.logo);
                }
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                // the bitmap is recycled by the encoding, so the next share loads its own
                thumb = null;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction(scene);
                req.message = msg;
                req.scene = scene;
                // The sendReq result becomes the task result, which onPostExecute hands only to
                // the superclass.
                return api.sendReq(req);
            }


            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
            }
        }.execute();
    }
}
