/*
 * Start, progress and finish events, which CallbackHandler dispatches on the main thread.
 */
package com.jh.net.download;

import com.jh.net.Model.Progress;

public interface DownloadListener {
    void onStart();

    void onProgress(Progress progress);

    void onFinish();
}
