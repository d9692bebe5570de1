/*
 * Declares Retrofit calls for file transfer and push-token registration. preFileSign fetches an
 * upload address for a named file of a given size. uploadFile or suploadFile then PUTs the raw
 * RequestBody to a url the caller supplies, and generateFileDownloadSignUrl fetches a download
 * address. The PUT calls send only the x-amz-tagging, x-amz-server-side-encryption and
 * Content-Type headers and return the unparsed ResponseBody. The other calls send timestamp,
 * appid, sign, uid and api-token and parse a BaseResponse.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.body.UserPutPushTokenBody;
import com.obtafen.platformapi.body.UserPutPushTokenBodyV2;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FileApiService {

    /**
     * 上传文件第一步： 获取 URL
     */
    @GET
    Observable<BaseResponse<UploadPreFileSignBean>> preFileSign(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                @Header("uid") String uid, @Header("api-token") String apiToken,
                                                                @Query("userid") String userId, @Query("username") String username,
                                                                @Query("filename") String filename, @Query("filesize") int filesize);

    /**
     * 上传文件第二步： 调用第一步返回的 URL 上传文件
     */
    @Headers("Content-Type:image/png; charset=utf-8")
    @PUT
    Observable<ResponseBody> uploadFile(@Url String url, @Header("x-amz-tagging") String xAmzTagging,
                                        @Header("x-amz-server-side-encryption") String xAmzServerSideEncryption,
                                        @Header("Content-Type") String contentType,
                                        @Body RequestBody body);

    /**
     * Same PUT as uploadFile, but without the fixed Content-Type annotation, so this method does
     * not fix the media type. A null value for contentType or for either x-amz header leaves that
     * header off the request.
     */
    @PUT
    Observable<ResponseBody> suploadFile(@Url String url, @Header("x-amz-tagging") String xAmzTagging,
                                        @Header("x-amz-server-side-encryption") String xAmzServerSideEncryption,
                                        @Header("Content-Type") String contentType,
                                        @Body RequestBody body);

    /**
     * 注册推送 token
     */
    @POST("user/put")
    Observable<BaseResponse<String>> userPutPushToken(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                      @Header("uid") String uid, @Header("api-token") String apiToken,
                                                      @Body UserPutPushTokenBody body);

    /**
     * 注册推送 token
     */
    @POST("user/put")
    Observable<BaseResponse<String>> userPutPushTokenV2(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                      @Header("uid") String uid, @Header("api-token") String apiToken,
                                                      @Body UserPutPushTokenBodyV2 body);

    /**
     * GETs the caller's url with the userid and filename queries and the session headers. The
     * download address comes back in GenerateFileDownloadSignBean, and a null query value is left
     * out.
     */
    @GET
    Observable<BaseResponse<GenerateFileDownloadSignBean>> generateFileDownloadSignUrl(@Url String url,
                                                           @Header("timestamp") String timestamp,
                                                           @Header("appid") String appid,
                                                           @Header("sign") String sign,
                                                           @Header("uid") String uid,
                                                           @Header("api-token") String apiToken,
                                                           @Query("userid") String userId,
                                                           @Query("filename") String filename);
}
