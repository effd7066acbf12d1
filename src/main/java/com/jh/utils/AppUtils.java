/*
 * Static Android helpers: app and OS versions, channel metadata, installing and launching APKs,
 * hiding the keyboard, network state and dp-to-pixel conversion. Package lookups go through
 * getPackageInfo, which turns a missing package into null. The version, install and update checks
 * therefore fall back to an empty name, code 0 or false instead of throwing. None of the methods
 * keep state.
 */
package com.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class AppUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Flags 0 asks only for basic package info; NameNotFoundException means the package is not
     * installed and becomes null.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns the same value as getVersionName.
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 渠道号：manifest 中 application 的 meta-data "CHANNEL"，没有时为空串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf turns non-string metadata, such as a number written in the
                // manifest, into text.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the key is absent, when metaData is null or when the package lookup fails.
        return "";
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed when the context is not an Activity, because starting an activity from another
        // kind of context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 关闭页面前收起软键盘
     */
    public static void onActivityFinish(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null and the result is reported as
        // not connected.
        return info != null && info.isConnected();
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * 已安装的版本名与给出的版本名不同时需要更新
     */
    public static boolean isApkNeedUpdate(Context context, String packageName, String versionName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // A package that is not installed counts as needing no update, and versionName must not be
        // null. Any difference, older or newer, returns true.
        return info != null && !versionName.equals(info.versionName);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Packages without a launcher activity give null and are skipped.
        if (intent != null) {
            ActivityUtils.startActivitySafely(context, intent);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp2pxFloat(context, dp) + 0.5f);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
