/*
 * Base for the platform share helpers. It holds the calling Activity, the target platform and a
 * share type, and leaves share to subclasses. getShareUrl tags a link with a shareTo query
 * parameter naming the platform, and QQShare uses it to build its target URL.
 */
package com.jh.frame.mvp.model.bean.share;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.event.ShareRespEvent;

public abstract class Share {
    public static final int SHARE_TYPE_VIDEO = 1;
    public static final int SHARE_TYPE_GAME = 2;
    public static final int SHARE_TYPE_URL = 3;
    public static final int SHARE_TYPE_LIVE = 4;
    public static final int SHARE_TYPE_LIVING = 5;

    /**
     * Defaults to SHARE_TYPE_URL; QQShare sets the same value again in share.
     */
    public int shareType = Share.SHARE_TYPE_URL;
    public ShareRespEvent.SharePlatform platform;
    protected Activity aty;

    public Share(Activity aty, ShareRespEvent.SharePlatform platform) {
        this.aty = aty;
        this.platform = platform;
    }

    public abstract void share(UrlBean urlBean);

    public String getShareUrl(String shareUrl, ShareRespEvent.SharePlatform platform) {
        String url = "";
        // Null or empty input returns "" before the platform is examined.
        if(TextUtils.isEmpty(shareUrl)){
            return url;
        }
        url = shareUrl;
        String code = "";
        switch (platform) {
            case weixin:
                code = "wechat";
                break;
            case moments:
                code = "wechatGroup";
                break;
            case qq:
                code = "qq";
                break;
            case qzone:
                code = "qzone";
                break;
        }

        // An enum value with no case above leaves code empty, and the URL is returned unchanged.
        if (TextUtils.isEmpty(code)) {
            return url;
        }
        code = "shareTo=" + code;
        // An existing query gets "&", otherwise "?" starts one. For example, "page?id=1" on
        // moments becomes "page?id=1&shareTo=wechatGroup", and "page" on weixin becomes
        // "page?shareTo=wechat".
        int index = url.indexOf("?");
        if (index > 0) {
            url = url + "&" + code;
        } else {
            url = url + "?" + code;
        }

        return url;
    }
}
