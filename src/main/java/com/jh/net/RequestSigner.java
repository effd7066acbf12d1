/*
 * Adds the shared fields to request params and signs them. sign fills in device, timestamp, os,
 * version_code and channels from HttpClient's static fields. signature then computes an MD5 over
 * the decoded, sorted fields plus bytes from UtilSec, and stores its hex as xsig. xsig is put only
 * after the digest is taken, so it is not part of the signed data.
 */
package com.jh.net;

import android.support.annotation.NonNull;

import com.jh.utils.LogUtils;
import com.jh.utils.SortUtils;
import com.wonxing.secure.base.UtilSec;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
    private static final String TAG = RequestSigner.class.getSimpleName();

    /**
     * Returns the object it was given, or a new one for null, so callers must use the returned
     * value. A null signature leaves xsig out, because put drops null values.
     */
    @NonNull
    public static RequestParams sign(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        params.put("device", HttpClient.deviceId);
        // Milliseconds, so two calls rarely sign the same data.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("os", "android");
        params.put("version_code", HttpClient.versionCode);
        params.put("channels", HttpClient.channels);
        // The query is encoded here and decoded again inside signature, so the digest sees the raw
        // values even when they contain '&' or '='.
        String sign = signature(params.buildQuery(true), "channel");
        params.put("xsig", sign);
        return params;
    }


    /**
     * 签名验证, 排除最后xsig字段
     */
    public static String signature(String source, String channel) {
        // Splits source on '&' and then on the first '=' into a map, URL-decoding each value.
        // Pieces without '=' are skipped, and a repeated key keeps its last value.
        try {
            Map<String, String> params = new HashMap<String, String>();
            int index = 0;
            while (true) {
                // With no further '&', the piece runs to the end of source, and that last piece
                // ends the loop.
                int limitIndex = source.indexOf('&', index);
                if (limitIndex < 0) {
                    limitIndex = source.length();
                }
                String sub = source.substring(index, limitIndex);
                index = limitIndex + 1;
                int keyIndex = sub.indexOf('=');
                if (keyIndex >= 0) {
                    String currentKey = sub.substring(0, keyIndex);
                    String currentValue = sub.substring(keyIndex + 1, sub.length());
                    params.put(currentKey, URLDecoder.decode(currentValue, "UTF-8"));
                }
                if (limitIndex >= source.length()) {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    boolean isfirst = true;
                    // Keys are hashed in the order SortUtils.sortedCopy returns, with '#' before
                    // every pair but the first. Example: keys a=1 then b=2 hash as "a=1" followed
                    // by "#b=2", the same as digesting "a=1#b=2" at once.
                    for (String key : SortUtils.sortedCopy(params.keySet())) {
                        String prefix = isfirst ? "" : "#";
                        isfirst = false;
                        String param = prefix + key + '=' + params.get(key);
                        digest.update(param.getBytes());
                    }
                    // The secret for channel goes in after an '&', last of all the fed bytes.
                    digest.update(("&" + new String(UtilSec.getSecret(channel, null))).getBytes());
                    return UtilSec.toHex(digest.digest());
                }
            }
        } catch (Exception e) {
            // A failing digest lookup, decode or secret fetch is logged and gives null.
            LogUtils.error(TAG, e.getMessage(), e);
        }
        return null;
    }
}
