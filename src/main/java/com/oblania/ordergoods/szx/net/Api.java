/*
 * Builds the Retrofit service objects that the app uses to reach its servers. The user's service
 * and the common service are each built once and then cached. Other calls build a fresh client for
 * a given URL, for downloads, or for one of two backup hosts. The backup builders also replace the
 * cached common service, so every later getApiCommonService() call goes to that backup.
 * ErrorInterceptor reads each response body and reports failures through Helper.submitErrorLog,
 * without consuming the body that the converters read afterwards.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class Api {

    /**
     * Cached after the first getApiService() call; its base URL is whatever the user model held at
     * that moment.
     */
    public static IApiService iApiService;
    /**
     * Shared common service; getApiCommonBackService and getApiCommonBackService1 overwrite it.
     */
    private static IApiCommonService iApiCommonService;

    public static IApiService getApiService() {
        // Built only on first use, so a later change to the user's service URL has no effect on
        // this service while it stays cached.
        if (null == iApiService) {
            //定制OkHttp
            OkHttpClient.Builder httpClientBuilder = RetrofitFactory.getOkHttpClient().newBuilder();
            httpClientBuilder.addInterceptor(new AddTokenInterceptor())
                    .addInterceptor(new ErrorInterceptor());

            //创建Retrofit
            iApiService = RetrofitFactory.getRetrofit(UserModel.getUser().getServiceUrl(), httpClientBuilder.build()).create(IApiService.class);
        }
        return iApiService;
    }

    /**
     * Not cached; each call builds a new client and service for the given URL.
     */
    public static IApiCommonService getApiTempService(String serviceUrl) {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = RetrofitFactory.getOkHttpClient().newBuilder();
        httpClientBuilder.addInterceptor(new LogInterceptor())
                .addInterceptor(new ErrorInterceptor());


        //创建Retrofit
        return RetrofitFactory.getRetrofit(serviceUrl, httpClientBuilder.build()).create(IApiCommonService.class);
    }

    /**
     * Starts from a plain builder rather than the factory client, with 30 s timeouts and
     * ProgressHelper added, and no error or log interceptor.
     */
    public static IApiCommonService getApiDownloadService() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        ProgressHelper.addProgress(httpClientBuilder);
        //创建Retrofit
        return RetrofitFactory.getRetrofit("https://api.ordering.example/", httpClientBuilder.build()).create(IApiCommonService.class);
    }

    /**
     * 创建全局ApiService，整个Application全局一个
     */
    public static IApiCommonService getApiCommonService() {
        // Built once with 5 s timeouts, unless a backup method has already replaced it.
        if (null == iApiCommonService) {
            //定制OkHttp
            OkHttpClient.Builder httpClientBuilder = RetrofitFactory.getOkHttpClient().newBuilder();
            httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(new ErrorInterceptor()).addInterceptor(new LogInterceptor());


            //创建Retrofit
            iApiCommonService = RetrofitFactory.getRetrofit("https://api.ordering.example/", httpClientBuilder.build()).create(IApiCommonService.class);
        }
        return iApiCommonService;
    }

    /**
     * 切换到备用服务器，并替换全局的 ApiService
     */
    public static IApiCommonService getApiCommonBackService() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = RetrofitFactory.getOkHttpClient().newBuilder();
        // Same client as the primary common service; only the host differs, and the result becomes
        // the shared instance.
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new ErrorInterceptor()).addInterceptor(new LogInterceptor());


        //创建Retrofit
        iApiCommonService = RetrofitFactory.getRetrofit("https://backup.ordering.example/", httpClientBuilder.build()).create(IApiCommonService.class);
        return iApiCommonService;
    }

    /**
     * 切换到第二个备用服务器，并替换全局的 ApiService
     */
    public static IApiCommonService getApiCommonBackService1() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = RetrofitFactory.getOkHttpClient().newBuilder();
        // Same as the first backup, pointed at the second backup host.
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new ErrorInterceptor()).addInterceptor(new LogInterceptor());


        //创建Retrofit
        iApiCommonService = RetrofitFactory.getRetrofit("https://backup1.ordering.example/", httpClientBuilder.build()).create(IApiCommonService.class);
        return iApiCommonService;
    }

    /**
     * Passes every response through unchanged and reports non-200 statuses, plus 200 replies whose
     * JSON code is not "1", as error logs.
     */
    public static class ErrorInterceptor implements Interceptor {
        /**
         * 拦截器，拦截错误日志并提交到服务器
         *
         * @param chain 链
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // The request goes ahead first; everything below only inspects the response.
            Response response = chain.proceed(request);
            String url = request.url().toString();
            int code = response.code();
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The whole body is loaded into memory, so big responses on these clients are fully
            // held here.
            Buffer buffer = source.buffer();

            // Uses the platform default charset unless the Content-Type header names one.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Reads from a clone, so the original buffer keeps every byte for whoever reads the
            // returned response.
            String bodyString = buffer.clone().readString(charset);
            // Replies from the error-log endpoint itself are skipped, so a failed log upload never
            // triggers another log upload.
            if (!url.contains("ydhhomepage/writeerrorlog"))
                if (code == 200) {
                    ResponseVo responseVo = null;
                    try {
                        responseVo = GsonUtils.getInstance().fromJson(bodyString, ResponseVo.class);
                    } catch (JsonSyntaxException e) {
                        // 不是 JSON 的返回交给转换器报错
                    }
                    // Reports only a non-null code other than "1". For example,
                    // {"code":"0","msg":"no stock"} submits "no stock", while a missing code or a
                    // non-JSON body submits nothing.
                    if (responseVo != null && !"1".equals(responseVo.getCode()) && responseVo.getCode() != null) {
                        Helper.submitErrorLog(responseVo.getMsg(), url);
                    }
                } else {
                    // For a 500 reply with message "Internal Server Error" this gives "Received
                    // response is fail ,message[Internal Server Error],code[500]".
                    String errMsg = String.format(Locale.CHINA, "Received response is %s ,message[%s],code[%d]",
                            response.isSuccessful() ? "success" : "fail", response.message(), response.code());
                    // Messages that contain any of these three substrings are not submitted; the
                    // text checked holds only the status message and code.
                    if (!errMsg.contains("Connection reset") && !errMsg.contains("SSLException") && !errMsg.contains("SocketException")) {
                        Helper.submitErrorLog(errMsg, url);

                    }
                }
            // The original response is returned, with its body still readable thanks to the full
            // buffering above.
            return response;
        }
    }


}
