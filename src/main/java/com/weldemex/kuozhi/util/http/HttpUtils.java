/*
 * Builds Retrofit service objects for the application's host, all of them derived from one shared
 * OkHttpClient. addTokenHeader has to be called before createApi for the header to apply.
 * createApi reads the host at call time, so a change to the host affects only APIs built after it.
 */
package com.weldemex.kuozhi.util.http;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit APIs on the school's host. A 401 reply posts the credential-expired event.
 */
public class HttpUtils {
    public static final String TOKEN_HEADER = "X-Auth-Token";

    /**
     * Shared by every API built here. The interceptor checks each reply and still returns it, so
     * the caller also receives the 401 as an ordinary error.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CREDENTIAL_EXPIRED));
        }
        return response;
    }).build();

    private String mToken;

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils addTokenHeader(String token) {
        mToken = token;
        return this;
    }

    public <T> T createApi(Class<T> apiClass) {
        // newBuilder keeps the shared interceptor and connection pool, and the token interceptor
        // is added only to this copy.
        OkHttpClient.Builder client = CLIENT.newBuilder();
        // Copied to a local so the lambda captures the token at build time; a later addTokenHeader
        // call does not change an API that has already been built.
        String token = mToken;
        if (token != null) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header(TOKEN_HEADER, token).build()));
        }
        String host = WeldemexApp.app.host;
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(apiClass);
    }
}
