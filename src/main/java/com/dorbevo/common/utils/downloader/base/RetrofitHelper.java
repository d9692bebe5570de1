/*
 * Holds the one Retrofit instance that the download code uses. initRetrofit(String) builds a fresh
 * OkHttp builder with 15-second connect, write and read timeouts, then a Retrofit with an RxJava
 * call adapter and a Gson converter. initRetrofit(Retrofit) stores a caller-supplied instance
 * instead. getRetrofit returns null until one of the two has run.
 */
package com.dorbevo.common.utils.downloader.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static final int DEFAULT_TIME_OUT = 15;
    private static final int DEFAULT_READ_TIME_OUT = 15;
    private Retrofit mRetrofit;
    private OkHttpClient.Builder mBuilder;

    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    private RetrofitHelper() {}

    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Replaces mBuilder on every call, so a repeated initRetrofit(String) starts from the default
     * timeouts and does not accumulate earlier settings.
     */
    private void init() {
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        mBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        mBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
    }

    private Retrofit createRetrofit(String baseUrl) {
        // mBuilder must already be set by init(); initRetrofit(String) guarantees this order.
        return new Retrofit.Builder()
                .client(mBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public void initRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    /**
     * Calling either initRetrofit overload again replaces the previous instance for all later
     * downloads.
     */
    public void initRetrofit(String baseUrl) {
        init();
        mRetrofit = createRetrofit(baseUrl);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
