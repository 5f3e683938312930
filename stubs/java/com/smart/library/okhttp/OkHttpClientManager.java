// Stand-in for the old library's OkHttpClientManager: async GET / file-upload POST over okhttp 2.7.5, the JSON answer parsed with Gson into the callback's type and delivered on the main thread.
package com.smart.library.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;

public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void getAsyn(String url, ResultCallback<?> callback) {
        deliveryResult(callback, new Request.Builder().url(url).build());
    }

    /** 上传单个文件，表单字段名为fileKey */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey) throws IOException {
        String mime = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file))
                .build();
        deliveryResult(callback, new Request.Builder().url(url).post(body).build());
    }

    private static <T> void deliveryResult(final ResultCallback<T> callback, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailed(callback, request, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String string = response.body().string();
                    final T result = callback.mType == String.class ? (T) string : gson.<T>fromJson(string, callback.mType);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    sendFailed(callback, response.request(), e);
                }
            }
        });
    }

    private static void sendFailed(final ResultCallback<?> callback, final Request request, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
