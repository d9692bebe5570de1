/*
 * Builds and caches Retrofit service proxies for the brain API and the data-collect API. init must
 * run first: it stores the Context, sets the platform on NetConfigure, and prepares one shared
 * OkHttpClient.Builder with timeouts, optional body logging and the common header interceptor.
 * createBrain and createDataCollect then pick a base URL through createByType. createByType reuses
 * one Retrofit per distinct URL from mRetrofitMap and asks it for the requested interface.
 */
package com.dorbevo.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.eventtracking.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DorbevoServiceManager {
    /**
     * These values select the base URL in createByType; a type with no case there leaves the URL
     * empty and yields null.
     */
    private static final int CLIENT_TYPE_BRAIN = 0;
    private static final int CLIENT_TYPE_V1 = 1;
    private static final int CLIENT_TYPE_RESET_V2 = 2;
    private static final int CLIENT_TYPE_DATA_COLLECT = 3;
    private static final int CLIENT_TYPE_DATA_COLLECT_EU = 4;

    private static class SingletonHolder {
        private static final DorbevoServiceManager INSTANCE = new DorbevoServiceManager();
    }

    private static final int DEFAULT_TIME_OUT = 15;
    private static final int DEFAULT_READ_TIME_OUT = 15;

    public static DorbevoServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Both stay null until init, but createByType reads mContext and createRetrofit reads
     * mBuilder, so the create methods need init to have run.
     */
    private Context mContext;
    private OkHttpClient.Builder mBuilder;
    /**
     * Keyed by the final base URL, so the EU and default data-collect hosts get separate Retrofit
     * instances, while an override URL used by both types shares one.
     */
    private Map<String, Retrofit> mRetrofitMap;

    private DorbevoServiceManager() {
        mRetrofitMap = new HashMap<>();
    }

    public void init(Context context, int platform, int connectTimeout, int timeout, boolean debugMode) {
        this.mContext = context;
        NetConfigure.getInstance().setPlatform(platform);
        // Zero or negative values fall back to 15 seconds; for example init(ctx, p, 0, 30, false)
        // connects with a 15 s limit and reads and writes with 30 s.
        connectTimeout = (connectTimeout <= 0 ? DEFAULT_TIME_OUT : connectTimeout);
        timeout = (timeout <= 0 ? DEFAULT_READ_TIME_OUT : timeout);
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        mBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        mBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        // Registered as a network interceptor, so it logs the request as sent, after application
        // interceptors such as the common one have added their headers.
        if (debugMode) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mBuilder.addNetworkInterceptor(loggingInterceptor);
        }
        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .addContext(mContext)
                .build();
        mBuilder.addInterceptor(commonInterceptor);
    }

    public <T> T createBrain(final Class<T> service) {
        return createByType(CLIENT_TYPE_BRAIN, service);
    }

    public <T> T createDataCollect(final Class<T> service) {
        // Uses the EU host when the tracking region equals "eu" ignoring case, so "EU" matches
        // too; any other value, null included, picks the default host.
        return createByType(ApiConstant.REGION_EU.equalsIgnoreCase(EventTrackingApi.getInstance().getRegion()) ? CLIENT_TYPE_DATA_COLLECT_EU : CLIENT_TYPE_DATA_COLLECT, service);
    }

    /**
     * Gathers the line-by-line output of an exchange and logs it as one block; the buffer is
     * cleared only when a line starts with "--> POST".
     */
    private class HttpLogger implements HttpLoggingInterceptor.Logger {
        private StringBuilder mMessage = new StringBuilder();

        @Override
        public void log(String message) {
            try {
                if (message.startsWith("--> POST")) {
                    mMessage.setLength(0);
                }
                // 以 {} 或者 [] 的格式已经是Json了
                if ((message.startsWith("{") && message.endsWith("}"))
                        || (message.startsWith("[") && message.endsWith("]"))) {
                    message = JsonUtil.formatJson(message);
                }
                mMessage.append(message.concat("\n"));
                // 响应结束，打印整条日志
                if (message.startsWith("<-- END HTTP")) {
                    DorbevoLog.d(mMessage.toString());
                }
            }catch (Exception e) {
                // A failure while formatting is logged and that line is not appended; the HTTP
                // call itself is unaffected.
                DorbevoLog.printStackTrace(e);
            }
        }
    }

    private <T> T createByType(final int type, final Class<T> service){
        String baseUrl = "";
        switch (type) {
            case CLIENT_TYPE_BRAIN:
                baseUrl = NetConfigure.getInstance().getBaseBrainUrl();
                break;
            case CLIENT_TYPE_DATA_COLLECT:
                baseUrl = APIConfig.BASE_DATA_COLLECT_URL;
                break;
            case CLIENT_TYPE_DATA_COLLECT_EU:
                baseUrl = APIConfig.BASE_DATA_COLLECT_URL_EU;
                break;
        }
        // The dorbevo_data_collect_url setting, when set, takes the place of both data-collect hosts
        String dataCollectUrl = mContext.getString(R.string.dorbevo_data_collect_url);
        if ((type == CLIENT_TYPE_DATA_COLLECT || type == CLIENT_TYPE_DATA_COLLECT_EU) && !TextUtils.isEmpty(dataCollectUrl)) {
            baseUrl = dataCollectUrl;
        }

        // A type with no URL returns null instead of a proxy, so callers must handle null.
        if (TextUtils.isEmpty(baseUrl)) return null;

        // The Retrofit is created on first use of a URL and reused afterwards, so a later init
        // leaves already cached instances on the client built earlier.
        if (!mRetrofitMap.containsKey(baseUrl) || mRetrofitMap.get(baseUrl) == null) {
            mRetrofitMap.put(baseUrl, createRetrofit(baseUrl));
        }

        Retrofit retrofit = mRetrofitMap.get(baseUrl);

        return retrofit != null ? retrofit.create(service) : null;
    }

    /**
     * Calls mBuilder.build() each time, so each cached Retrofit gets its own OkHttpClient with the
     * builder's settings at that moment.
     */
    private Retrofit createRetrofit(String baseUrl) {
        return new Retrofit
                .Builder()
                .client(mBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
