/*
 * Builds and sends a link share to QQ or Qzone through the Tencent SDK, then turns the SDK
 * callbacks into ShareRespEvent posts on the default EventBus. share fills the public fields from
 * a UrlBean. getBundle copies the non-empty fields into the request Bundle. The Tencent call
 * receives this object as its listener, so onComplete, onError or onCancel reports the outcome.
 * The platform passed to the constructor decides every branch between QQ and Qzone.
 */
package com.jh.frame.mvp.model.bean.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.event.ShareRespEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QQShare extends Share implements IUiListener {
    private Tencent tencent;

    //分享出去后的项目名称
    public String appName;

    //分享出去后所显示的图片地址(QQ)
    public String imageUrl4QQ;

    /**
     * Filled only for Qzone, and sent under the same "imageUrl" key as imageUrl4QQ.
     */
    public ArrayList<String> imageUrlList4QZone;

    //分享的目标链接
    public String targetUrl;

    //分享的标题
    public String title;

    //分享的内容
    public String summary;

    //分享来源(site)
    public String appSource4QQ;

    public QQShare(Activity aty, Tencent tencent, ShareRespEvent.SharePlatform platform) {
        super(aty, platform);
        this.tencent = tencent;
    }

    /**
     * Empty or null fields are left out of the Bundle rather than sent as blanks. If both
     * imageUrl4QQ and imageUrlList4QZone are set, the list is put last and replaces the string
     * under "imageUrl".
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (platform == ShareRespEvent.SharePlatform.qq) {
            bundle.putInt("cflag", 2); // 分享类型
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl);
        }

        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }

        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary);
        }

        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("appName", appName);
        }

        if (!TextUtils.isEmpty(imageUrl4QQ)) {
            bundle.putString("imageUrl", imageUrl4QQ);
        }

        if (!TextUtils.isEmpty(appSource4QQ)) {
            bundle.putString("site", appSource4QQ);
        }
        if (imageUrlList4QZone != null && !imageUrlList4QZone.isEmpty()) {
            bundle.putStringArrayList("imageUrl", imageUrlList4QZone);
        }
        return bundle;
    }

    @Override
    public void share(UrlBean urlBean) {
        shareType = SHARE_TYPE_URL;
        // Adds a shareTo parameter for the platform: "page.html" on qq becomes
        // "page.html?shareTo=qq". An empty or null url becomes "".
        targetUrl = getShareUrl(urlBean.url, platform);
        title = urlBean.title;
        summary = urlBean.summary;
        appName = aty.getString(R.string.app_name);

        if (platform == ShareRespEvent.SharePlatform.qq) {
            imageUrl4QQ = urlBean.imageUrl;
            appSource4QQ = appName + "YOUR_QQ_APP_ID";
        } else {
            // qzone
            imageUrlList4QZone = new ArrayList<String>();
            imageUrlList4QZone.add(urlBean.imageUrl);
        }

        // With a null Tencent instance nothing is sent and no ShareRespEvent is posted.
        if (tencent != null) {
            if (platform == ShareRespEvent.SharePlatform.qq) {
                tencent.shareToQQ(aty, getBundle(), this);
            } else {
                tencent.shareToQzone(aty, getBundle(), this);
            }
        }
    }

    @Override
    public void onComplete(JSONObject result) {
        try {
            // A missing "ret" reads as -1, so only an explicit 0 posts Success. Any other result
            // posts no event at all.
            if (result != null && result.optInt("ret", -1) == 0) {
                ShareRespEvent re = new ShareRespEvent(platform);
                re.shareResult = ShareRespEvent.Type.Success;
                EventBus.getDefault().post(re);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(final UiError uiError) {
        // Failure is posted whatever the UiError holds; none of its details are passed on.
        ShareRespEvent re = new ShareRespEvent(platform);
        re.shareResult = ShareRespEvent.Type.Failure;
        EventBus.getDefault().post(re);
    }

    @Override
    public void onCancel() {
        ShareRespEvent re = new ShareRespEvent(platform);
        re.shareResult = ShareRespEvent.Type.Cancel;
        EventBus.getDefault().post(re);
    }
}
