/*
 * Checks and requests Android runtime permissions. checkAndRequest returns whether the permissions
 * are already held and, if not, starts a request, showing a rationale dialog first when the system
 * asks for one. The user's answer arrives later in the activity's permission-result callback with
 * the same request code, where allGranted reads the result array. The storage helpers chain down
 * to checkAndRequest with STORAGE_PERMISSIONS and AppConstants.REQUEST_CODE_STORAGE.
 */
package com.jh.frame.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.jh.frame.AppConstants;
import com.jh.frame.R;

public class PermissionUtils {

    /**
     * Read and write are requested together, so the storage check only passes when both are
     * granted.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 以合适的方式处理权限请求：需要向用户解释时先显示对话框说明原因，确认后再请求权限；否则直接请求权限。
     *
     * @param activity    Activity
     * @param permissions 权限
     * @param requestCode 请求码
     * @param rationale   当没有权限时给出提示语得文字内容
     */
    public static void requestWithRationale(
            @NonNull final Activity activity,
            @NonNull final String[] permissions,
            @Nullable final int requestCode,
            @Nullable String rationale) {

        // The dialog cannot be dismissed, so the request is sent only after the user presses OK.
        if (shouldShowRationale(activity, permissions)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                                }
                            }).create().show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 方法描述：检查存储卡权限。
     *
     * @param activity Activity
     * @return 是否已经有存储权限
     */
    public static boolean checkStoragePermission(@NonNull Activity activity) {
        // Passes through checkPermissionMessage and checkStoragePermissionWithMessage, which
        // resolve the string resource into the dialog message.
        return checkPermissionMessage(activity, R.string._permission_sdcard_tip_default);
    }

    /**
     * 方法描述：检查存储卡权限。
     *
     * @param activity Activity
     * @param res      所需要提示的权限信息，将会显示在对话框中
     * @return 是否已经有存储权限
     */
    public static boolean checkPermissionMessage(@NonNull Activity activity, @Nullable int res) {
        return checkStoragePermissionWithMessage(activity, activity.getString(res));
    }

    /**
     * 方法描述：检查存储卡权限。
     *
     * @param activity Activity
     * @param message  所需要提示的权限信息，将会显示在对话框中
     * @return 是否已经有存储权限
     */
    public static boolean checkStoragePermissionWithMessage(
            @NonNull Activity activity, @Nullable String message) {
        return checkAndRequest(activity, STORAGE_PERMISSIONS, AppConstants.REQUEST_CODE_STORAGE, message);
    }

    /**
     * 方法描述：是否需要向用户解释为何请求其中某个权限，只要有一个需要解释就返回true
     *
     * @param activity     Activity
     * @param permissions  请求授权的权限数组
     * @return 是否需要显示解释
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String[] permissions) {

        // An empty array never needs a rationale.
        if (permissions.length < 1) return false;

        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return true;
        }
        return false;
    }

    /**
     * 方法描述：查询一个上下文是否有某个权限
     *
     * @param context     上下文
     * @param permissions 要查询的权限
     * @return 是否已拥有传入的全部权限
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // An empty array counts as all granted.
        if (permissions.length < 1) return true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果有一个权限没有通过，那么就直接返回了。
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否所有权限都被授予
     */
    public static boolean allGranted(@Nullable int[] grantResults) {
        // Null or empty results, such as those from an interrupted request, count as not granted;
        // {GRANTED, DENIED} returns false at the second entry.
        boolean satisfied = false;
        if (grantResults != null && grantResults.length >= 1) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return satisfied;
                }
            }
            satisfied = true;
        }
        return satisfied;
    }

    public static boolean checkAndRequest(
            @NonNull Activity activity,
            @NonNull String[] permissions,
            @Nullable int code,
            @Nullable String rationale) {
        // Returns the state before any request. A false result means a request or rationale dialog
        // has just been started, and the answer comes later through the activity callback with the
        // given code.
        boolean checked = hasPermissions(activity, permissions);
        if (!checked) {
            PermissionUtils.requestWithRationale(activity, permissions, code, rationale);
        }
        return checked;
    }
}
