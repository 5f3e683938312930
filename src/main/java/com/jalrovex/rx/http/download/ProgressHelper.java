/*
 * Reports download progress by wrapping each network response body in one that counts bytes as
 * they are read. addProgress installs a network interceptor on a client builder. The interceptor
 * reads the static handler when each response arrives, so setProgressHandler can be called before
 * or between requests. One handler then gets updates from every request made by clients that carry
 * the interceptor. Updates fire only when the whole percentage changes or the stream ends.
 */
package com.jalrovex.rx.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度：addProgress后，响应体读取的进度报给setProgressHandler设置的handler
 */
public class ProgressHelper {
    private static DownloadProgressHandler progressHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    public static void addProgress(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Read once into a local, so a concurrent setProgressHandler cannot change it
                // between the null check and its use.
                DownloadProgressHandler handler = progressHandler;
                // With no handler set, the response passes through unwrapped.
                if (handler == null) return response;
                return response.newBuilder().body(new ProgressResponseBody(response.body(), handler)).build();
            }
        });
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressHandler handler;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created on first use and cached, so repeated source() calls share one counter and
            // one underlying stream.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesRead;
                    long lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A result of -1 marks the end of the stream and is not added to the
                        // count.
                        boolean done = read == -1;
                        if (!done) bytesRead += read;
                        // contentLength is -1 when the server sends no length. The percentage then
                        // stays 0, so only the first read and the end of the stream notify.
                        long total = contentLength();
                        // E.g. 5000 of 20000 bytes gives 25, and integer division drops fractions.
                        long percent = total > 0 ? 100 * bytesRead / total : 0;
                        // 百分比变化或完成时才通知，避免刷屏
                        if (done || percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(bytesRead, total, done);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
