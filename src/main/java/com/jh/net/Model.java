/*
 * Outer holder class for nested network model types such as Progress.
 */
package com.jh.net;

public class Model {

    /**
     * Download progress passed to DownloadListener.onProgress.
     */
    public static class Progress {
    }
}
