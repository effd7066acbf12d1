/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK on a worker
 * thread and installs it. The download thread reports through a Handler bound to the Looper of the
 * thread that constructed the manager, which updates the progress dialog. Before installing, the
 * handler checks that the archive's package name and signatures match the installed app. One
 * shared instance exists, and each getInstance call swaps in the caller's context.
 */
package com.jh.frame.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.jh.frame.AppConstants;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.response.VersionUpdateResponse;
import com.jh.frame.mvp.views.dialog.UpdateDownloadDialog;
import com.jh.frame.mvp.views.dialog.VersionUpdateDialog;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.utils.AppUtils;
import com.jh.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager {

    public static boolean isUpdating = false;

    private static UpdateManager instance = null;
    /**
     * When true, the download loop stops after its current chunk without sending the finish
     * message.
     */
    private boolean downloadCancelled = false;
    private Context context;
    private UpdateDownloadDialog progressDialog;
    private VersionUpdateResponse updateResponse;

    public UpdateManager(@ContextLife("Activity") Context context) {
        this.context = context;
    }

    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketConfig.class) {
                if (instance == null) {
                    instance = new UpdateManager(context);
                }
            }
        }
        // 更新和下载对话框要用调用方的Activity显示
        instance.context = context;
        return instance;
    }

    public interface UpdateCallback {
        void onResult(boolean success, VersionUpdateResponse response);
        void onFailure();
    }

    private Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            // Message codes from DownloadTask: 1 carries progress in arg1, 2 means the stream
            // ended, and 3 means an exception. The same values go to onDownloadEvent as its second
            // argument, except that 2 becomes 3 when the signature check fails.
            switch (msg.what) {
                case 1:
                    progressDialog.onDownloadEvent(msg.arg1, 1);
                    break;
                case 2:
                    // Rebuilds the file name exactly as DownloadTask does, so the two must change
                    // together; APK_UPDATE_DIR already ends with a separator.
                    String apkPath = AppConstants.APK_UPDATE_DIR +
                            FileUtils.getFileName(updateResponse.retObj.apkUrl).replace("/", "");
                    if (matchesInstalledSignature(apkPath)) {
                        progressDialog.onDownloadEvent(msg.arg1, 2);
                        AppUtils.installApk(context, apkPath);
                    } else {
                        progressDialog.onDownloadEvent(msg.arg1, 3);
                    }
                    break;
                case 3:
                    progressDialog.onDownloadEvent(msg.arg1, 3);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean matchesInstalledSignature(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // An unparseable file gives null, and a package name different from this app's fails
            // before any signatures are compared.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Requires the same signatures in the same order as the installed app.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload(Context context, VersionUpdateResponse response) {
        // Stored so the handler can rebuild the APK path when message 2 arrives.
        updateResponse = response;
        progressDialog = new UpdateDownloadDialog(context);
        // progressDialog is assigned before the thread starts, so the handler never sees it unset
        // for this download.
        Thread downLoadThread = new Thread(new DownloadTask(AppConstants.APK_UPDATE_DIR, response.retObj.apkUrl));
        downLoadThread.start();
        progressDialog.show();
    }

    class DownloadTask implements Runnable {
        private String savePath;
        private String url;
        public DownloadTask(String savePath, String url) {
            this.savePath = savePath;
            this.url = url;
        }
        @Override
        public void run() {
            try {
                URL apkUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) apkUrl
                        .openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String apkName = FileUtils.getFileName(url).replace("/", "");
                File apkFile = new File(dir, apkName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                // Reads at most 20480 bytes per pass and sends one progress message per read.
                byte[] buffer = new byte[20480];
                do {
                    int numread = is.read(buffer);
                    count += numread;
                    // Example: 20480 bytes read of a 40960-byte file gives 50.
                    int progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    Message m = Message.obtain();
                    m.what = 1;
                    m.arg1 = progress;
                    handler.sendMessage(m);
                    // read returns -1 at the end of the stream; message 2 follows the last
                    // progress message, and the loop ends without writing.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buffer, 0, numread);
                } while (!downloadCancelled);// 点击取消就停止下载.

                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while connecting, reading or writing is reported as message 3.
                handler.sendEmptyMessage(3);
            }
        }
    }

    private void showUpdateDialog(VersionUpdateResponse response, Context context) {
        final VersionUpdateDialog dialog = new VersionUpdateDialog(context);
        dialog.setVersion(response);
        dialog.setListener(new VersionUpdateDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(VersionUpdateDialog dialog, int which) {
                switch (which) {
                    // Only choice 1 starts the download; other buttons do nothing here.
                    case 1:
                        startDownload(context, response);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the current version name. updateType 1 reports false and shows nothing, while any
     * other value reports true and opens the update dialog. A missing response or retObj counts as
     * failure.
     */
    public void checkUpdate(final UpdateCallback callback) {
        RequestParams params = new RequestParams();
        params.put("version", AppUtils.getVersionName(context));
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/common/checkSoftUpdate.do", params, new ResultCallback<VersionUpdateResponse>() {
            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(VersionUpdateResponse response) {
                if (response == null || response.retObj == null) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                } else {
                    if (response.retObj.updateType != 1) {
                        if (callback != null) {
                            callback.onResult(true, response);
                        }
                        showUpdateDialog(response, context);
                    } else {
                        if (callback != null) {
                            callback.onResult(false, response);
                        }
                    }
                }
            }
        }, VersionUpdateResponse.class);
    }

}
