/*
 * Declares the Retrofit calls for feedback: listing supported products, listing question types,
 * submitting feedback in two body formats, and a header-only check at feedback/check. Each call
 * sends the caller's timestamp, appid, sign, uid and api-token headers and returns an RxJava
 * Observable that runs on subscription.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FeedbackFQAType;
import com.obtafen.platformapi.bean.SupportProduct;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FeedbackApiService {

    /**
     * 获取反馈支持的产品
     */
    @GET("feedback/product")
    Observable<BaseResponse<List<SupportProduct>>> getSurportProductList(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                         @Header("uid") String uid, @Header("api-token") String apiToken);

    /**
     * 获取反馈和常见问题的问题类型
     */
    @GET("feedback/type")
    Observable<BaseResponse<List<FeedbackFQAType>>> getFeedbackFQAType(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                       @Header("uid") String uid, @Header("api-token") String apiToken);


    /**
     * Both commit methods post to feedback/create. Only the serialized body class differs, and the
     * reply is an untyped BaseResponse.
     */
    @POST("feedback/create")
    Observable<BaseResponse> commitFeedback(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body FeedbackCommitBody body);

    /**
     * Serializes FeedbackCommitBodyV2 instead of FeedbackCommitBody and sends it to the same path.
     */
    @POST("feedback/create")
    Observable<BaseResponse> commitFeedbackV2(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body FeedbackCommitBodyV2 body);

    /**
     * Sends only headers; the answer is carried in the untyped BaseResponse fields.
     */
    @GET("feedback/check")
    Observable<BaseResponse> checkUserCanCommitFeedback(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken);
}
