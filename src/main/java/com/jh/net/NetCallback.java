/*
 * Adapter for callers that prefer onError: onFailure forwards every failure to it unchanged.
 */
package com.jh.net;

/**
 * ResultCallback whose failure method is named onError.
 */
public abstract class NetCallback<T> implements ResultCallback<T> {

    public abstract void onError(Throwable e);

    @Override
    public void onFailure(Throwable e) {
        onError(e);
    }
}
