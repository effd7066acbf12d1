package com.jh.net;

/**
 * HttpClient calls both methods on the main thread, or on OkHttp's thread for a request sent from
 * a thread without a Looper. result may be null.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
