/*
 * Declares two Retrofit queries used around firmware. inquireFirmwareVersion GETs version/hard for
 * a model, and makePackgetPreSignUrl GETs a caller-supplied url to obtain a package download
 * address. Both send timestamp, appid, sign, uid and api-token, and each returns an Observable
 * that runs on subscription.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FirmwareVersionBean;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * makePackgetPreSignUrl sends six query parameters, and Retrofit leaves out any passed as null.
 * The packageStr argument goes out under the query name package.
 */
public interface FirmwareApiService {

    /**
     * 查询固件版本
     */
    @GET("version/hard")
    Observable<BaseResponse<FirmwareVersionBean>> inquireFirmwareVersion(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken,
                                                                         @Query("model") String model);

    /**
     * 生成pack 包下载签名
     */
    @GET
    Observable<BaseResponse<GenerateFileDownloadSignBean>> makePackgetPreSignUrl(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken,
                                                               @Query("deviceid") String deviceid, @Query("userid") String userid,
                                                               @Query("type") String type, @Query("product") String product,
                                                                         @Query("version") String version,
                                                                         @Query("package") String packageStr);
}
