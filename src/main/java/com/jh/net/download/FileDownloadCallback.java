/*
 * OkHttp callback for one file download. On OkHttp's thread it streams the body into a file, then
 * posts the outcome through a main-looper handler. Subclasses supply onSuccess and the
 * one-argument onFailure. The DownloadListener start and finish events are empty by default.
 */
package com.jh.net.download;

import android.os.Handler;

import com.jh.net.callback.DefaultCallbackHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a successful response's body to saveDir/fileName and reports onSuccess or onFailure on
 * the main thread. This class never sends start, progress or finish events itself.
 */
public abstract class FileDownloadCallback implements DownloadListener, Callback {
    /**
     * Built on the main looper, so every Runnable posted here runs on the UI thread.
     */
    private final Handler handler = new DefaultCallbackHandler(this);

    private boolean enabled = true;
    private String fileName;
    private String saveDir;

    public FileDownloadCallback(String saveDir, String fileName) {
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    /**
     * Creates saveDir when missing and overwrites any file of the same name, copying in 2048-byte
     * chunks. If the directory cannot be made, opening the file throws FileNotFoundException,
     * which is an IOException. Both streams are closed in finally even when copying fails, and
     * close errors are ignored.
     */
    public File saveResponse(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            File dir = new File(this.saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onStart() {
    }

    public abstract void onSuccess(File file);

    public abstract void onFailure(Exception e);

    /**
     * OkHttp's IOException is handed to the one-argument onFailure on the main thread. The Call is
     * not passed on.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            public void run() {
                FileDownloadCallback.this.onFailure(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = null;
        try {
            // Only an IOException is reported to onFailure, an HTTP error status among them.
            // Other exceptions leave this method uncaught.
            if (!response.isSuccessful()) {
                // The body will not be read, so it is closed here to release the connection.
                response.close();
                // Example: a 404 response skips saving and reports "HTTP 404" to onFailure.
                throw new IOException("HTTP " + response.code());
            }
            file = saveResponse(response);
        } catch (final IOException e) {
            handler.post(new Runnable() {
                public void run() {
                    FileDownloadCallback.this.onFailure(e);
                }
            });
            return;
        }
        // file is assigned twice, so it is copied to a final local that the Runnable can capture.
        final File finalFile = file;
        handler.post(new Runnable() {
            public void run() {
                FileDownloadCallback.this.onSuccess(finalFile);
            }
        });
    }

    @Override
    public void onFinish() {
    }
}
