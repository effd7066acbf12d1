package com.jh.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdUtils {

	private static String generateRandomId() {
		return "com.playsdk" + UUID.randomUUID().toString();
	}

	/**
	 * The id is stored in system settings so later calls return the same value. If reading or
	 * storing fails, a freshly derived fallback is returned.
	 */
	public static String getDeviceId(Context mContext) {
		String deviceId = "";
		try {
			// 读取状态
			deviceId = Settings.System.getString(mContext.getContentResolver(),
					"com.playsdk.deviceid");
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = getFallbackDeviceId(mContext);
				Settings.System.putString(mContext.getContentResolver(),
						"com.playsdk.deviceid", deviceId);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getFallbackDeviceId(mContext);
		}

		return deviceId;
	}

	/**
	 * Always 32 uppercase hex characters: the MD5 of a fixed prefix plus the Android id.
	 */
	public static String getFallbackDeviceId(Context mContext) {
		String deviceID = "81020848" + getAndroidId(mContext);

		return Md5Utils.md5(deviceID);
	}
	

	public static String getAndroidId(Context mContext) {

		String androidId = null;

		try {

			androidId = Settings.Secure.getString(mContext.getContentResolver(),

			Settings.Secure.ANDROID_ID);

			// With no Android id, a random UUID is used. If it cannot be stored, each call
			// produces a different one.
			if (TextUtils.isEmpty(androidId)) {
				androidId = generateRandomId();
				Settings.Secure.putString(mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID, androidId);
			}
		} catch (Throwable t) {
		}

		if (TextUtils.isEmpty(androidId)) {
			androidId = generateRandomId();
		}

		return androidId;

	}
}
