// Stand-in for carozhu RxHttp's RetrofitOkhttpClient (not served by any registry): one OkHttp client and Retrofit (RxJava 2 calls) on a base URL that can change.
package com.carozhu.rxhttp.retrofitOkhttp;

import android.content.Context;
import android.util.Log;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitOkhttpClient {
    private static RetrofitOkhttpClient instance;

    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private Converter.Factory converterFactory;
    private String baseUrl;
    private Retrofit retrofit;

    /** Starts a fresh configuration; the setters of getInstance() then apply to it. */
    public static synchronized void init(Context context) {
        instance = new RetrofitOkhttpClient();
    }

    public static synchronized RetrofitOkhttpClient getInstance() {
        if (instance == null) {
            instance = new RetrofitOkhttpClient();
        }
        return instance;
    }

    public synchronized RetrofitOkhttpClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized RetrofitOkhttpClient setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        clientBuilder.hostnameVerifier(hostnameVerifier);
        retrofit = null;
        return this;
    }

    public synchronized RetrofitOkhttpClient configGsonConverterFactory() {
        converterFactory = GsonConverterFactory.create();
        retrofit = null;
        return this;
    }

    /** Logs each call in one line (or at the named HttpLoggingInterceptor level) under tag; "" takes the defaults. */
    public synchronized RetrofitOkhttpClient addLoggingInterceptor(String tag, String level) {
        String logTag = tag == null || tag.isEmpty() ? "RxHttp" : tag;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(logTag, message));
        logging.setLevel(level == null || level.isEmpty() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.valueOf(level));
        return addInterceptor(logging);
    }

    public synchronized RetrofitOkhttpClient addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        retrofit = null;
        return this;
    }

    public synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            if (converterFactory != null) {
                builder.addConverterFactory(converterFactory);
            }
            retrofit = builder.build();
        }
        return retrofit.create(service);
    }
}
