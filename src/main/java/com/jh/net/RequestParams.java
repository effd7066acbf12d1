/*
 * Collects string fields and files for one request in two concurrent maps. buildQuery joins the
 * string fields into a query. buildBody turns them into a form body, or into a multipart body when
 * any file was added.
 */
package com.jh.net;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType BINARY_MEDIA_TYPE = MediaType.parse("application/octet-stream");
    private static String ENCODING = "UTF-8";

    /**
     * ConcurrentHashMap rejects null keys and values, so put and putFile drop nulls before
     * inserting.
     */
    protected ConcurrentHashMap<String, String> params;
    protected ConcurrentHashMap<String, File> files;

    public RequestParams() {
        init();
    }

    private void init() {
        params = new ConcurrentHashMap<String, String>();
        files = new ConcurrentHashMap<String, File>();
    }

    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order, which need
     * not be insertion order. Keys are never encoded, and an empty map gives an empty string.
     * Example: with encode true, the value "a b" becomes "a+b", since URLEncoder writes a space as
     * '+'.
     */
    public String buildQuery(boolean encode) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            String value = entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(entry.getValue(), ENCODING);
                } catch (Throwable throwable) {}
            }
            result.append(value);
        }
        return result.toString();
    }

    /**
     * Multipart bodies send each string as a text part and each file as an octet-stream part named
     * after the file. Values are sent raw, so they are not URL-encoded there. Any exception leaves
     * the result null.
     */
    public RequestBody buildBody() {
        RequestBody result = null;
        try {
            if (files.isEmpty()) {
                // Values are URL-encoded, so '&', '=', '%' and '+' stay inside their value. Example:
                // a=1+2 is sent as a=1%2B2.
                String value = buildQuery(true);
                result = RequestBody.create(FORM_MEDIA_TYPE, value);
            } else {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    RequestBody body = RequestBody.create(BINARY_MEDIA_TYPE, entry.getValue());
                    builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), body);
                }
                result = builder.build();
            }
        } catch (Throwable throwable) {}
        return result;
    }

    /**
     * A later call with the same key replaces the earlier file.
     */
    public void putFile(String key, File file) {
        if (key != null && file != null)
            files.put(key, file);
    }

    /**
     * A later call with the same key replaces the earlier value. Empty strings are kept.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * Unlike buildQuery, values are never encoded here. Files follow the string fields, shown by
     * file name only.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue().getName());
        }
        return result.toString();
    }
}
