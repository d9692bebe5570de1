// Stand-in for carozhu RxHttp's ApiHelper (not served by any registry): Retrofit services of the shared client.
package com.carozhu.rxhttp;

import com.carozhu.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;

public class ApiHelper {
    private static final ApiHelper INSTANCE = new ApiHelper();

    public static ApiHelper getInstance() {
        return INSTANCE;
    }

    /** The service on the client's current base URL. */
    public <T> T getAPIService(Class<T> service) {
        return RetrofitOkhttpClient.getInstance().createApi(service);
    }
}
