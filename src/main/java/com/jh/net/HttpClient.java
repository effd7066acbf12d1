package com.jh.net;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jh.net.download.FileDownloadCallback;
import com.jh.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Process-wide client. One OkHttpClient, one Gson and one main-thread Handler are shared by every
 * request.
 */
public class HttpClient {
    private static final String TAG = HttpClient.class.getSimpleName();
    private static HttpClient instance;
    private OkHttpClient client;
    private Gson gson;
    private Handler handler;
    /**
     * RequestSigner reads these on every signed request, so set them before the first call.
     * RequestParams.put skips null values, so a null here drops that field from the request.
     */
    public static String deviceId = "";
    public static String versionCode = "";
    public static String channels = "";
    private static OkHttpClient.Builder clientBuilder;

    private HttpClient() {
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
        }
        client = clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        gson = new Gson();
        // Results are posted to the main looper, so ResultCallback methods run on the UI thread,
        // unless the request was sent from a thread without a Looper (see JsonCallback).
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the single instance lazily; every later call returns the same object.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Any error while building is thrown on to send, which reports it to the callback.
     */
    private Request buildRequest(String url, RequestParams params, String method) {
        Request request = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // Setting Accept-Encoding by hand turns off OkHttp's transparent gunzip.
            // JsonCallback.readGzip therefore decompresses the body itself.
            requestBuilder.addHeader("Accept-Encoding", "gzip");
            requestBuilder.addHeader("Connection", "close");
            requestBuilder.addHeader("plantform", "android");
            String content = params.buildQuery(false);
            if (params != null) {
                // GET appends the URL-encoded query to url (a space as %20). POST sends buildBody(),
                // which is multipart when files were added. Other methods send no body.
                switch (method) {
                    case "get":
                        url += ("?" + params.buildQuery(true).replace("+", "%20"));
                        break;
                    case "post":
                        requestBuilder.post(params.buildBody());
                        LogUtils.errorMessage(TAG, method + "-params->" + content);
                        break;
                }
            }
            requestBuilder.url(url);
            LogUtils.errorMessage(TAG, method + "-url->" + url);
            request = requestBuilder.build();
        } catch (Throwable e) {
            throw e;
        }
        return request;
    }

    /**
     * Errors while building or enqueuing are logged and passed to the callback's onFailure.
     */
    public void send(String method, String url, RequestParams params, FileDownloadCallback callback) {
        try {
            Request request = buildRequest(url, params, method);
            client.newCall(request).enqueue(callback);
        } catch (Throwable th) {
            LogUtils.errorWithThrowable(TAG, th);
            callback.onFailure(null, th instanceof IOException ? (IOException) th : new IOException(th));
        }
    }

    /**
     * Errors while building or enqueuing are logged and passed to resultCallback's onFailure, on
     * the thread that JsonCallback answers on.
     */
    public <T> void send(String method, String url, RequestParams params, ResultCallback<T> resultCallback, Class<T> clazz) {
        try {
            Request request = buildRequest(url, params, method);
            client.newCall(request).enqueue(new JsonCallback(resultCallback, clazz));
        } catch (Throwable th) {
            LogUtils.error(TAG, "requestNetwork", th);
            new JsonCallback<T>(resultCallback, clazz).fail(th);
        }
    }

    /**
     * Reads the body on OkHttp's thread and parses it with Gson into clazz. The result or the
     * error is then posted to the main thread. A request sent from a thread without a Looper (one
     * that may block the main thread while it waits for the answer) is answered on OkHttp's thread.
     */
    private final class JsonCallback<T> implements Callback {
        private ResultCallback<T> resultCallback;
        private Class<T> clazz;
        private final boolean toMainThread = Looper.myLooper() != null;

        public JsonCallback(ResultCallback<T> resultCallback, Class<T> clazz) {
            this.resultCallback = resultCallback;
            this.clazz = clazz;
        }

        @NonNull
        private String readGzip(ResponseBody body) throws IOException {
            GZIPInputStream gstream = new GZIPInputStream(body.byteStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    gstream));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        }

        /**
         * resultCallback may be null; the error is still logged either way.
         */
        private void fail(Throwable t) {
            if (resultCallback != null) {
                answer(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onFailure(t);
                    }
                });
            }
            LogUtils.errorWithThrowable(TAG, t);
        }

        private void answer(Runnable runnable) {
            if (toMainThread) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fail(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            final T result;
            if (response != null) {
                try {
                    ResponseBody body = response.body();
                    String encodeType = response.header("Content-Encoding");
                    HttpUrl url = call.request().url();
                    String content;
                    // The header test ignores case, so "GZIP" is also decompressed.
                    if (encodeType != null && encodeType.equalsIgnoreCase("gzip"))
                        content = readGzip(body);
                    else
                        content = body.string();
                    LogUtils.errorMessage(TAG, url + "\nEncoding->" + encodeType);
                    LogUtils.errorMessage(TAG, url + "\nResponse->" + content);
                    // Reading and parsing errors go to fail(). An empty body parses to null, and
                    // that null is passed to onSuccess.
                    result = gson.fromJson(content, clazz);
                    if (resultCallback != null) {
                        answer(new Runnable() {
                            @Override
                            public void run() {
                                resultCallback.onSuccess(result);
                            }
                        });
                    }
                } catch (Throwable e) {
                    fail(e);
                }
            } else {
                fail(new IOException("EMPTY RESPONSE !"));
            }
        }
    }

}
