/*
 * Declares a Retrofit interface that covers much of the same account surface as AccountApiService:
 * code-based login and registration, third-party login, logout, password reset, token refresh,
 * profile read and update, feedback, region base-URL lookup and file link signing. It adds two
 * endpoints that return AliInfo and a warranty submission. Each method returns an RxJava
 * Observable whose request runs only on subscription, and each sends the caller's timestamp, appid
 * and sign headers. Calls bound to a signed-in user add uid and api-token, and refreshToken sends
 * refresh_token in place of api-token.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.AliInfo;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.AliInfoRequest;
import com.obtafen.platformapi.body.ApplyWarrantyBody;
import com.obtafen.platformapi.body.FeedbackCommitBody;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 使用阿里信息
     */
    @POST("alioauth/ali-info")
    Observable<BaseResponse<AliInfo>> aliOauthInfo(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                 @Header("uid") String uid, @Header("api-token") String apiToken,
                                 @Body AliInfoRequest aliInfoRequest);

    /**
     * 使用阿里信息
     */
    @POST("oauth/ali-info")
    Observable<BaseResponse<AliInfo>> aliInfo(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                @Header("uid") String uid, @Header("api-token") String apiToken,
                                                                @Body AliInfoRequest aliInfoRequest);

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
     * 上传文件第一步： 获取 URL
     */
    @GET
    Observable<BaseResponse<UploadPreFileSignBean>> preFileSign(@Url String url, @Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign,
                                                                @Header("uid") String uid, @Header("api-token") String apiToken,
                                                                @Query("userid") String userId, @Query("username") String username,
                                                                @Query("filename") String filename, @Query("filesize") int filesize);


    /**
     * Posts a FeedbackCommitBody to feedback/create under the user's uid and api-token. The reply
     * is an untyped BaseResponse, so the outcome can only be read from its common fields.
     */
    @POST("feedback/create")
    Observable<BaseResponse> commitFeedback(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body FeedbackCommitBody body);

    /**
     * A GET to feedback/check that sends only headers. No data type is declared, so whatever the
     * server decides arrives in the untyped BaseResponse fields.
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
     * 申请质保
     */
    @POST("warranty/create")
    Observable<BaseResponse> commitWarranty(@Header("timestamp") String timestamp, @Header("appid") String appid, @Header("sign") String sign, @Header("uid") String uid, @Header("api-token") String apiToken, @Body ApplyWarrantyBody body);

    /**
     * Builds a GET from the url argument plus the userid and filename query parameters, sends both
     * session headers, and expects a GenerateFileDownloadSignBean inside BaseResponse. Retrofit
     * drops a null userid or filename from the query rather than sending an empty value. As with
     * every method here, the request is issued only when the returned Observable is subscribed.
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
