/*
 * Retrofit endpoint that POSTs a raw request body to data/report, passing the digest and signature
 * as md5 and sign headers.
 */
package com.dorbevo.net.eventtracking;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EventTrackingModule {

    @POST("data/report")
    Call<ResponseBody> sendEventTrackingData(@Body RequestBody eventOrErrorResult, @Header("md5")String md5, @Header("sign")String sign);

}
