/*
 * Retrofit declarations for warranty requests. commitWarranty posts an ApplyWarrantyBody to
 * warranty/create, and getWarranty fetches a list of WarrantyBean from warranty/list. Both send
 * the timestamp, appid, sign, uid and api-token headers and return an RxJava Observable of the
 * wrapped BaseResponse.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.body.ApplyWarrantyBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WarrantyApiService {

    /**
     * The response is an untyped BaseResponse, so the caller gets no payload type.
     */
    @POST("warranty/create")
    Observable<BaseResponse> commitWarranty(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token,
            @Body ApplyWarrantyBody applyWarrantyBody
    );

    @GET("warranty/list")
    Observable<BaseResponse<List<WarrantyBean>>> getWarranty(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token
    );
}
