/*
 * Base class for progress listeners. Download code calls post from any thread, and post forwards
 * each update to onProgress on the main thread.
 */
package com.jalrovex.rx.http.download;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度回调，onProgress在主线程执行
 */
public abstract class DownloadProgressHandler {
    /**
     * Bound to the main looper, so onProgress may update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    void post(final long bytesRead, final long contentLength, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(bytesRead, contentLength, done);
            }
        });
    }
}
