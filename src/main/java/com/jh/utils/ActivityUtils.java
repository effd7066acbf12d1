/*
 * Helpers that start an activity without letting a launch failure escape, and that check whether
 * the package manager knows a package.
 */
package com.jh.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ActivityUtils {

	public static final String TAG = ActivityUtils.class.getSimpleName();

	public static boolean startActivitySafely(Context context, Intent intent) {
		boolean success = false;
		if (context != null && intent != null) {
			// NEW_TASK lets a non-activity context, such as the application, start an activity;
			// any launch exception is logged and turns into false.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				success = true;
			} catch (Exception e) {
				LogUtils.errorWithThrowable(TAG, e);
			}
		}

		return success;
	}
	
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		boolean installed = false;
		PackageManager manager = context.getPackageManager();
		try {
			manager.getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return installed;
	}

}
