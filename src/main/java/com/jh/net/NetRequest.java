/*
 * Entry point for requests. For "get" and "post", RequestSigner first adds the shared fields and
 * the xsig signature. The request is then handed to the HttpClient singleton, with either a
 * file-download callback or a JSON result callback.
 */
package com.jh.net;

import com.jh.net.download.FileDownloadCallback;

public class NetRequest {
    public static void request(String method, String url, RequestParams params, FileDownloadCallback callback) {
        switch (method) {
            case "get":
            case "post":
                params = RequestSigner.sign(params);
                break;
            // Any other method, including upper-case "GET", goes on with params exactly as given.
            default:
                break;
        }
        HttpClient.getInstance().send(method, url, params, callback);
    }

    public static void request(String method, String url, RequestParams params, ResultCallback resultCallback, Class clazz) {
        switch (method) {
            case "get":
            case "post":
                params = RequestSigner.sign(params);
                break;
            default:
                break;
        }
        HttpClient.getInstance().send(method, url, params, resultCallback, clazz);
    }
}
