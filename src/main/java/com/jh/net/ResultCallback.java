package com.jh.net;

/**
 * HttpClient calls both methods on the main thread. result may be null.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
