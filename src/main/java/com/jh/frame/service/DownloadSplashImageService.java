/*
 * Fetches the current welcome-screen ad from the server and keeps a local copy of its image. start
 * sends an intent with a fixed action. onHandleIntent posts the query, compares the returned
 * LaunchAds with the one in shared preferences, and when they differ it clears the old ad and
 * downloads the new image. The download callback records the saved file path in the ad and saves
 * it, so a stored ad has a local path only after its image has arrived.
 */
package com.jh.frame.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jh.frame.AppConstants;
import com.jh.frame.AppContext;
import com.jh.frame.mvp.model.bean.LaunchAds;
import com.jh.frame.mvp.model.response.WelcomeResponse;
import com.jh.net.NetRequest;
import com.jh.net.Model.Progress;
import com.jh.net.ResultCallback;
import com.jh.net.download.FileDownloadCallback;

import java.io.File;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class DownloadSplashImageService extends IntentService {

    /**
     * Set true by the first handled intent and reset only in onDestroy, so later intents in the
     * same service lifetime are dropped.
     */
    private volatile boolean downloading = false;

    public DownloadSplashImageService() {
        super("DownloadSplashImageService");
    }

    public DownloadSplashImageService(String name) {
        super(name);
    }

    /**
     * Takes everything from the last dot to the end, so ".../a/b.png" gives ".png"; a URL with no
     * dot falls back to ".jpg".
     */
    private String getFileExtension(String url) {
        String extension;
        int index = url.lastIndexOf(".");
        if (index < 0) {
            extension = ".jpg";
        } else {
            extension = url.substring(index, url.length());
        }
        return extension;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadSplashImageService.class);
        // onHandleIntent checks for exactly this action string.
        intent.setAction("DOWNLOAD_WELCOM_IMAGE");
        context.startService(intent);
    }

    /**
     * 下载新的欢迎页图片
     */
    protected void downloadSplashImage(LaunchAds newLaunchAds) {
        if (null != newLaunchAds) {
            // The file name is the hash of welcomeId plus imgUrl, so the same ad always maps to
            // the same file. The hash can be negative, giving names like "-123.png".
            String toSave = newLaunchAds.welcomeId.toString() + newLaunchAds.imgUrl;
            String fileName = toSave.hashCode() + getFileExtension(newLaunchAds.imgUrl);
            File path = getApplication().getDir("ads", Context.MODE_PRIVATE);
            // Falls back to a directory under AppConstants.MARKET_DIR when the private ads
            // directory is not returned.
            if (null == path) {
                path = new File(AppConstants.MARKET_DIR + File.separator + "ads");
            }
            if (!path.exists()) {
                path.mkdirs();
            }
            // The request runs asynchronously, and the ad is only persisted in
            // AdsDownloadCallback.onSuccess.
            NetRequest.request("get", newLaunchAds.imgUrl, null, new AdsDownloadCallback(newLaunchAds, path.getPath(), fileName));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (downloading) { // 还没下载完成, 就新来一个请求, 直接忽略
            return;
        }
        downloading = true; // 单线程
        // Every intent built by start carries this action; an intent with no action would throw
        // here.
        if (intent.getAction().equals("DOWNLOAD_WELCOM_IMAGE")) {
            NetRequest.request("post", "https://shop.example:9999/supermarketClientTest/home/queryWelcome.do", null, new ResultCallback<WelcomeResponse>() {
                @Override
                public void onSuccess(WelcomeResponse response) {
                    if (response.isSuccess()) {
                        LaunchAds oldLaunchAds = LaunchAds.getLaunchAds(((AppContext) getApplication()).getComponent().getSharepreferenceUtil());
                        // Whether the ad changed is decided by LaunchAds.equals against the
                        // response's retObj.
                        if ((null == oldLaunchAds) || !oldLaunchAds.equals(response.retObj)) { // 不存在旧图片, 或者图片内容发生变动
                            if (null != oldLaunchAds) {
                                oldLaunchAds.clearLoaclAds(((AppContext) getApplication()).getComponent().getSharepreferenceUtil());
                            }
                            if (null != response.retObj) {
                                downloadSplashImage(response.retObj);
                            }
                        }

                    } else {
                        // A failed response goes to onFailure, which ignores it, so nothing is
                        // cleared or downloaded.
                        onFailure(new RuntimeException(response.message));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // do nothing!
                }
            }, WelcomeResponse.class);
        }
    }

    /**
     * 广告图下载回调
     */
    class AdsDownloadCallback extends FileDownloadCallback {
        private LaunchAds ads = null;

        public AdsDownloadCallback(LaunchAds data, String saveDir, String fileName) {
            super(saveDir, fileName);
            ads = data;
        }

        @Override
        public void onProgress(Progress progress) {
            // do nothing!
        }

        @Override
        public void onSuccess(File file) {
            // The ad is saved only after its image file exists on disk.
            ads.adsInLocalFullPath = file.getPath();
            ads.save(((AppContext) getApplication()).getComponent().getSharepreferenceUtil());
        }

        @Override
        public void onFailure(Exception e) {
            // do nothing!
        }
    }
}
