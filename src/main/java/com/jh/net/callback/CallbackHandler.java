/*
 * Runs download events on the main thread. A message's what code picks the event: 2 calls onStart,
 * 1 calls onProgress with a Progress in obj, and 3 calls onFinish. Subclasses implement those
 * three. Once the listener has been collected, events are dropped silently.
 */
package com.jh.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jh.net.Model.Progress;
import com.jh.net.download.DownloadListener;

import java.lang.ref.WeakReference;

public abstract class CallbackHandler extends Handler {

    /**
     * Weak, so a queued message does not keep the listener alive.
     */
    private final WeakReference<DownloadListener> listenerRef;

    public CallbackHandler(DownloadListener listener) {
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    public abstract void onStart(DownloadListener listener);

    public abstract void onProgress(DownloadListener listener, Progress progress);

    public abstract void onFinish(DownloadListener listener);

    @Override
    public void handleMessage(Message msg) {
        DownloadListener listener = listenerRef.get();
        switch (msg.what) {
            case 2:
                if (listener != null) {
                    onStart(listener);
                }
                break;
            case 1:
                if (listener != null) {
                    onProgress(listener, (Progress) msg.obj);
                }
                break;
            case 3:
                if (listener != null) {
                    onFinish(listener);
                }
                break;
            // Other codes go to Handler's default handling.
            default:
                super.handleMessage(msg);
        }
    }
}
