/*
 * Reports a share result for one platform; QQShare posts it with shareResult set to Success,
 * Failure or Cancel.
 */
package com.jh.frame.mvp.model.event;

import com.jh.net.RequestParams;

public class ShareRespEvent implements BaseEvent {

    public enum Type {
        Success,
        Cancel,
        Failure
    }

    public enum SharePlatform {
        weixin,
        moments,
        qq,
        qzone,
    }

    public Type shareResult = Type.Success;
    public SharePlatform mSharePlatform;
    /**
     * The constructor does not set it, so it stays null unless assigned.
     */
    public RequestParams otherParams;

    public ShareRespEvent(SharePlatform sharePlatform) {
        mSharePlatform = sharePlatform;
    }
}
