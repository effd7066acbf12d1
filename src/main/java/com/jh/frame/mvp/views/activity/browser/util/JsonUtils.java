/*
 * Parses a string into an org.json object, returning null for null or empty input instead of
 * throwing.
 */
package com.jh.frame.mvp.views.activity.browser.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static JSONObject parse(String jsonString) throws JSONException {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		return new JSONObject(jsonString);
	}
}
