/*
 * Produces a device id: getDeviceId reads a stored value from system settings and, if it is empty,
 * computes one as the MD5 of a fixed prefix plus the Android id, then stores it for later calls.
 * getAndroidId falls back to a random UUID-based value when the secure setting is empty.
 */
package com.jh.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdUtils {

	private static String generateRandomId() {
		return "com.playsdk" + UUID.randomUUID().toString();
	}

	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			// 读取状态
			deviceId = Settings.System.getString(context.getContentResolver(),
					"com.playsdk.deviceid");
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = getFallbackDeviceId(context);
				Settings.System.putString(context.getContentResolver(),
						"com.playsdk.deviceid", deviceId);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// This is only empty here if reading the setting threw; the id computed then is returned
		// without being stored.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getFallbackDeviceId(context);
		}

		return deviceId;
	}

	public static String getFallbackDeviceId(Context context) {
		String deviceID = "81020848" + getAndroidId(context);

		return Md5Utils.md5(deviceID);
	}
	

	public static String getAndroidId(Context context) {

		String androidId = null;

		try {

			androidId = Settings.Secure.getString(context.getContentResolver(),

			Settings.Secure.ANDROID_ID);

			if (TextUtils.isEmpty(androidId)) {
				androidId = generateRandomId();
				Settings.Secure.putString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID, androidId);
			}
		} catch (Throwable t) {
		}

		// This is only empty here if reading threw; generateRandomId gives a different value on
		// every call.
		if (TextUtils.isEmpty(androidId)) {
			androidId = generateRandomId();
		}

		return androidId;

	}
}
