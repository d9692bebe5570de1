/*
 * Retrofit declarations for the message endpoints: unread counts, the system message list,
 * deleting messages, marking them read, and uploading a push token. Every method sends the same
 * five headers (timestamp, appid, sign, uid and api-token), so each call needs a logged-in user's
 * uid and token. Retrofit builds each request from the annotations: @Path fills a URL segment,
 * @Query appends parameters and @Body serialises an object through the configured converter.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.DeleteMsg;
import com.obtafen.platformapi.bean.MessageData;
import com.obtafen.platformapi.bean.UnReadMsgNumBean;
import com.obtafen.platformapi.body.FlagMessageReadBody;
import com.obtafen.platformapi.body.UserPutPushTokenBody;
import com.obtafen.platformapi.body.UserPutPushTokenBodyV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApiService {

    /**
     * The type argument is placed into the path, so type 3 requests msg/unread/3; uuid goes as a
     * query parameter.
     */
    @GET("msg/unread/{type}")
    Observable<BaseResponse<UnReadMsgNumBean>> getMessageUnReadSize(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Path("type") int type,
            @Query("uuid") String uuid
    );

    /**
     * rows and time are primitive ints, so Retrofit always sends them, and zero goes out as rows=0
     * rather than being left off.
     */
    @GET("msg/sys-list")
    Observable<BaseResponse<List<MessageData>>> getMessageList(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Query("rows") int rows,
            @Query("time") int time,
            @Query("type") int type
    );

    /**
     * Same endpoint as the overload above but with no type query parameter, so only rows and time
     * are sent.
     */
    @GET("msg/sys-list")
    Observable<BaseResponse<List<MessageData>>> getMessageList(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Query("rows") int rows,
            @Query("time") int time
    );

    /**
     * Carries no body or query, so the headers are the whole request.
     */
    @POST("msg/sysall")
    Observable<BaseResponse> deleteAllMessage(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken
    );

    @POST("msg/sys-all-read")
    Observable<BaseResponse> readAllMessage(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken
    );

    /**
     * The DeleteMsg object becomes the request body.
     */
    @POST("msg/del")
    Observable<BaseResponse> deleteMessage(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Body DeleteMsg msgIdList
    );

    @POST("msg/status")
    Observable<BaseResponse> flagMessageReaded(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Body FlagMessageReadBody body
    );

    /**
     * This method and userPutPushTokenV2 both post to user/put and differ only in the body class,
     * so the class passed in decides which payload shape is sent.
     */
    @POST("user/put")
    Observable<BaseResponse<String>> userPutPushToken(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Body UserPutPushTokenBody pushTokenBody
    );
    @POST("user/put")
    Observable<BaseResponse<String>> userPutPushTokenV2(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String apiToken,
            @Body UserPutPushTokenBodyV2 pushTokenBody
    );
}
