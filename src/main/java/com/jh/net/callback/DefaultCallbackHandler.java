/*
 * Forwards each event straight to the listener's matching method. It runs on the main thread,
 * where the base handler handles its messages.
 */
package com.jh.net.callback;

import com.jh.net.Model.Progress;
import com.jh.net.download.DownloadListener;

public class DefaultCallbackHandler extends CallbackHandler {
    public DefaultCallbackHandler(DownloadListener listener) {
        super(listener);
    }

    @Override
    public void onStart(DownloadListener listener) {
        listener.onStart();
    }

    @Override
    public void onProgress(DownloadListener listener, Progress progress) {
        listener.onProgress(progress);
    }

    @Override
    public void onFinish(DownloadListener listener) {
        listener.onFinish();
    }
}
