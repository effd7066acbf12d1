/*
 * Turns a string into an Intent. An http or https URL, with the scheme matched case-insensitively,
 * opens the in-app browser. Anything else is read as a JSON object whose "intent" URI is parsed
 * only when the app's version code lies within min_v..max_v. Empty input, invalid JSON, an
 * out-of-range version or an unparseable URI all return null.
 */
package com.jh.frame.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;
import com.jh.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentResolver {

    public static Intent resolveIntent(Context context, String intent) {
        Intent res = null;
        if (!TextUtils.isEmpty(intent)) {
            if (intent.toLowerCase().startsWith("http://") || intent.toLowerCase().startsWith("https://")) {
                res = WebBrowserAty.newIntent(context, intent, true);
            } else {
                JSONObject json = null;
                try {
                    json = new JSONObject(intent);
                } catch (JSONException e) {
                }
                res = buildVersionIntent(context, json);
            }
        }
        return res;
    }

    private static Intent buildVersionIntent(Context context, JSONObject json) {
        Intent res = null;
        if (json != null) {
            int versionCode = AppUtils.getVersionCode(context);
            // A missing bound defaults to the current version code, so with version 20 and only
            // min_v 10 the range 10..20 passes.
            int minVersion = json.optInt("min_v", versionCode);
            int maxVersion = json.optInt("max_v", versionCode);
            String intent = json.optString("intent");
            if (versionCode >= minVersion && versionCode <= maxVersion) {
                try {
                    Intent parsed = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
                    res = new Intent(parsed);
                } catch (Throwable throwable) {
                }
            }
        }
        return res;
    }

}
