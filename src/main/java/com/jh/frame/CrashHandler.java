/*
 * Replaces the process-wide uncaught-exception handler. On a crash it shows an exit toast and
 * uploads the exception with device and login details in the background, writing a local log file
 * if the upload fails. It then waits up to three seconds before passing the crash to the handler
 * that was installed before it. init must run first, because it supplies the context and captures
 * that earlier handler.
 */
package com.jh.frame;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.utils.AppUtils;
import com.jh.utils.FileUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();
    /**
     * Time of the last reported crash in milliseconds; a crash less than 1000 ms after it is not
     * reported and goes straight to the earlier handler.
     */
    public static long lastCrashTime = 0;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 崩溃日志上传或本地保存完成时计数
    private CountDownLatch reported = new CountDownLatch(0);

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        return instance;
    }

    @NonNull
    private static String buildCrashLog(Context context, Throwable throwable, String time) {
        StringBuilder log = new StringBuilder();
        log.append("---开始---\n");
        log.append("时间:\t" + time).append("\n");
        log.append("System Verson:\t" + AppUtils.getSystemVersion()).append("\n");
        log.append("APP Version:\t" + AppUtils.getVersionName(context)).append("\n");
        log.append("品牌:\t" + Build.BRAND).append("\n");
        log.append("型号:\t" + Build.MODEL).append("\n");
        log.append((TextUtils.isEmpty(throwable.getMessage()) ? "未知错误！" : throwable.getMessage()) + "\n" + "\t");
        for (StackTraceElement e : throwable.getStackTrace()) {
            log.append(e.toString()).append("\n\t");
        }
        // Removes the tab left after the last stack frame's newline, so the end marker starts at
        // the beginning of a line.
        log.delete(log.length() - 1, log.length());
        log.append("---结束---\n");
        return log.toString();
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // Example: a crash at 5000 ms after one at 4500 ms gives 500 < 1000, so the method returns
        // false and no toast or upload happens.
        if (lastCrashTime <= 0 || currentTime - lastCrashTime >= 1000) {
            lastCrashTime = currentTime;
        } else {
            return false;
        }
        // Toast needs a thread with a Looper, and the crashing thread may be the main thread,
        // which then blocks waiting for the report, so the toast gets its own thread and Looper.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, context.getResources().getString(R.string.crash_to_exit), Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        RequestParams params = new RequestParams();
        // An empty ut is sent when nobody is logged in.
        params.put("ut", LoginManager.getInstance(context).isLoggedIn()?LoginManager.getInstance(context).getLoginInfo().getUt() : "");
        StringBuilder log = new StringBuilder();
        log.append("异常类型：").append(throwable.getClass().getName()).append("\n\t");
        log.append("异常名称：").append(throwable.getMessage()).append("\n\t");
        log.append("详细的错误：");
        for (StackTraceElement e : throwable.getStackTrace()) {
            log.append(e.toString()).append("\n\t");
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        params.put("content", log.toString());
        try {
            params.put("imsi", tm.getSubscriberId());
            params.put("imei", tm.getDeviceId());
        } catch (SecurityException e) {
            // 没有读取手机状态的权限时不带设备标识上报
        }
        params.put("system", "android");
        params.put("model", Build.BRAND + "\t" + Build.MODEL);
        params.put("version", AppUtils.getSystemVersion());
        params.put("channel", AppUtils.getChannel(context));

        // 上传失败时把崩溃日志保存到本地
        final CountDownLatch done = reported = new CountDownLatch(1);
        // 从没有Looper的线程发送, 结果在OkHttp的线程送达: 主线程崩溃时等待的正是主线程
        new Thread() {
            @Override
            public void run() {
                NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/common/sendErrorInfo.do", params, new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (!response.isSuccess()) {
                            // A server-side rejection goes through onFailure, which saves the log
                            // and counts down; the countDown below is then a no-op on a latch
                            // already at zero.
                            onFailure(new RuntimeException(response.message));
                        }
                        done.countDown();
                    }

                    @Override public void onFailure(Throwable e) {
                        saveCrashLog(context, throwable);
                        done.countDown();
                    }
                }, BaseResponse.class);
            }
        }.start();
        return true;
    }

    private static void saveCrashLog(Context context, Throwable throwable) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The saved log is fuller than the uploaded content: it adds the time, system and app
        // versions, brand and model.
        String log = buildCrashLog(context, throwable, time);
        // The file is named by the timestamp to the second, so each crash gets its own file unless
        // two are saved within the same second.
        FileUtils.writeString(log, AppConstants.MARKET_DIR + "/crash_log/" + time + ".log");
    }

    public void init(Context context) {
        this.context = context;
        // Keeps the handler installed before this one, so crashes can still be passed on to it
        // after reporting.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When handling is skipped because of a null or repeated crash, the earlier handler runs
        // at once. With no earlier handler, nothing further happens in either case.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else if (defaultHandler != null) {
            // 系统的处理会结束进程, 先等上传或本地保存完成(最多3秒)
            try {
                // Waits on the latch that handleException just stored in the field. It reaches
                // zero once the upload succeeds or the failure path has saved the log. An
                // interrupt only ends the wait early.
                reported.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
