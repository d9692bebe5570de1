/*
 * Declares the Retrofit endpoints for account work: code-based sign-in and registration,
 * third-party login, logout, password reset, token refresh, profile reads and updates, feedback,
 * region base-URL lookup, and file upload and download addresses. Retrofit builds the
 * implementation at runtime. Each method returns an RxJava Observable that sends its request only
 * when it is subscribed. Every call except the two PUT uploads takes the caller's timestamp, appid
 * and sign headers. Calls tied to a signed-in user add uid and api-token, while refreshToken sends
 * refresh_token instead. Replies are parsed into BaseResponse, typed where data is expected, and
 * the uploads return the raw ResponseBody.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FeedbackFQAType;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.SupportProduct;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;
import com.obtafen.platformapi.body.LoginBody;
import com.obtafen.platformapi.body.LoginBodyV2;
import com.obtafen.platformapi.body.LoginSendBody;
import com.obtafen.platformapi.body.LoginVerifyBody;
import com.obtafen.platformapi.body.OpenLoginUserInfoBody;
import com.obtafen.platformapi.body.PasswdResetBody;
import com.obtafen.platformapi.body.RegisterBody;
import com.obtafen.platformapi.body.RegisterSendBody;
import com.obtafen.platformapi.body.RegisterVerifyBody;
import com.obtafen.platformapi.body.UpdateUserinfoBody;
import com.obtafen.platformapi.user.UserToken;

import io.reactivex.Observable;

import java.util.List;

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

public interface AccountApiService {

    /**
     * 登录--步骤一:发送验证码
     */
    @POST("login/send")
    Observable<BaseResponse> loginSend(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body LoginSendBody loginSendBody);

    /**
     * 登录--步骤二:验证输入的验证码是否正确
     */
    @POST("login/verify")
    Observable<BaseResponse> verifyCodeForChangeOrForgetpasswd(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body LoginVerifyBody loginBody);

    /**
     * 登录--步骤三:验证完验证码后登录
     */
    @POST("login/login")
    Observable<BaseResponse<UserToken>> login(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body LoginBody loginBody);


    /**
     * 登录--步骤三:验证完验证码后登录
     */
    @POST("login/login")
    Observable<BaseResponse<UserToken>> loginV2(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body LoginBodyV2 loginBodyV2);


    /**
     * 第三方登录
     */
    @POST("oauth/login")
    Observable<BaseResponse<UserToken>> oauthLogin(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body LoginBodyV2 loginBodyV2);

    /**
     * 退出登录
     */
    @POST("login/logout")
    Observable<BaseResponse> logout(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                            @Header("uid") String uid, @Header("api-token") String apiToken);

    /**
     * 重置密码
     */
    @POST("login/reset")
    Observable<BaseResponse> passwdReset(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body PasswdResetBody passwdResetBody);

    /**
     * 使用 refresh_token 更新 token
     */
    @POST("user/refresh")
    Observable<BaseResponse> refreshToken(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                  @Header("uid") String uid, @Header("refresh_token") String refreshToken);

    /**
     * 注册--步骤一:发送验证码
     */
    @POST("register/send")
    Observable<BaseResponse> requestEmailVerifyCode(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body RegisterSendBody registerSendBody);

    /**
     * 注册--步骤二:向服务器提交验证码
     */
    @POST("register/verify")
    Observable<BaseResponse> verifyRegisterEmailCode(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body RegisterVerifyBody registerVerifyBody);

    /**
     * 注册--步骤三:正式完成注册
     */
    @POST("register/register")
    Observable<BaseResponse<UserToken>> register(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body RegisterBody registerBody);

    /**
     * 第三方登录账号 提交用户信息
     */
    @POST("open/create")
    Observable<BaseResponse<UserToken>> openLoginTypeSubmitUserinfo(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Body OpenLoginUserInfoBody loginOpenTypeSubmitPasswdBody);

    /**
     * 获取用户信息
     */
    @GET("user/read")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                  @Header("uid") String uid, @Header("api-token") String apiToken);

    /**
     * 更新用户信息
     */
    @POST("user/update")
    Observable<BaseResponse> updateUserInfo(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                            @Header("uid") String uid, @Header("api-token") String apiToken,
                                            @Body UpdateUserinfoBody updateUserinfoBody);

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
     * Counterpart of uploadFile without its fixed Content-Type annotation. The RequestBody is sent
     * as the PUT content as it stands, with no multipart wrapping, so the Content-Type header
     * comes only from the caller. The url is used as given: an absolute address replaces the
     * Retrofit base URL, so the address returned by preFileSign can be passed straight in. A null
     * header value is left out of the request.
     */
    @PUT
    Observable<ResponseBody> suploadFile(@Url String url, @Header("x-amz-tagging") String xAmzTagging,
                                        @Header("x-amz-server-side-encryption") String xAmzServerSideEncryption,
                                        @Header("Content-Type") String contentType,
                                        @Body RequestBody body);


    /**
     * Posts a FeedbackCommitBody to feedback/create with the session headers uid and api-token.
     * Only an untyped BaseResponse comes back, so success must be read from its common fields.
     * commitFeedbackV2 uses the same path and differs only in the body class that gets serialized.
     */
    @POST("feedback/create")
    Observable<BaseResponse> commitFeedback(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body FeedbackCommitBody body);

    /**
     * Same request as commitFeedback, but it serializes a FeedbackCommitBodyV2. The server
     * receives both at feedback/create, so any difference in handling comes only from the JSON
     * fields the two body classes produce.
     */
    @POST("feedback/create")
    Observable<BaseResponse> commitFeedbackV2(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body FeedbackCommitBodyV2 body);

    /**
     * A GET with the session headers and no query or body. The reply is an untyped BaseResponse,
     * so the server's answer is carried only in its common fields.
     */
    @GET("feedback/check")
    Observable<BaseResponse> checkUserCanCommitFeedback(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken);

    /**
     * 获取区域基础URL
     */
    @GET
    Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByCountry(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                       @Query("country") String country);

    /**
     * 获取区域基础URL
     */
    @GET
    Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByAccount(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                            @Query("country") String country, @Query(value = "account", encoded = true) String account);

    /**
     * 获取第三方登录区域基础URL
     */
    @GET
    Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByOpenLoginType(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                            @Query("open_id") String openId, @Query("user_type") String openType, @Query("country") String country);

    /**
     * Sends a GET to the given url with the session headers and the userid and filename query
     * parameters, and parses the reply into GenerateFileDownloadSignBean. Retrofit leaves out any
     * query parameter whose value is null, so a null filename gives a request with userid alone.
     * Unlike preFileSign, there is no username or filesize.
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
