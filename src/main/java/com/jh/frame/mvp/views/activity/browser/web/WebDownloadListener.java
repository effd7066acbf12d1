/*
 * Hands WebView downloads to whatever installed app handles ACTION_VIEW for the URL, instead of
 * downloading inside the app. The user agent, content disposition, MIME type and length are
 * ignored; only the URL is used.
 */
package com.jh.frame.mvp.views.activity.browser.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jh.utils.ActivityUtils;

/**
 * 网页中的下载交给系统（浏览器或下载应用）处理
 */
public class WebDownloadListener implements DownloadListener {

    private Context context;

    public WebDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ActivityUtils.startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
