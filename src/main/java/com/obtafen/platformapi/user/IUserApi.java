/*
 * Declares the user account API in two styles. Methods that return an RxJava Observable leave
 * subscription, threading and disposal to the caller. Methods that take a RequestCallback report
 * the outcome through that callback and return a Disposable the caller can dispose to cancel.
 * Several operations exist in both forms, such as updating the user, the download-sign URL and the
 * three base-URL lookups. Most results arrive wrapped in BaseResponse, but the callback forms of
 * login, oauthLogin, the base-URL lookups and one generateFileDownloadSignUrl overload deliver an
 * unwrapped type instead.
 */
package com.obtafen.platformapi.user;

import com.obtafen.platformapi.bean.AliInfo;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.AliInfoRequest;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.PasswdResetBody;
import com.obtafen.platformapi.body.UpdateUserinfoBody;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface IUserApi {

    public Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * Returns a raw Observable, so callers get no element type from it; the callback overload
     * below fixes the result to BaseResponse.
     */
    public Observable updateUserInfo(UpdateUserinfoBody updateUserinfoBody);

    Disposable updateUserInfo(UpdateUserinfoBody updateUserinfoBody, RequestCallback<BaseResponse> responseRequestCallback);

    public Observable<BaseResponse> getCheckUserCanCommitFeedbackObs();


    public Observable<BaseResponse> commitFeedback(
            FeedbackCommitBody feedbackCommitBody
    );

    /**
     * 生成文件下载签名的URL：例如 生成用户头像的url
     */
    public Observable<BaseResponse<GenerateFileDownloadSignBean>> generateFileDownloadSignUrl();

    /**
     * The Observable forms of the base-URL lookups emit the full BaseResponse, while the callback
     * forms at the end of the interface receive only the RegionNodeBaseUrlBean.
     */
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByAccount(String account);
    
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByCountry();

    /**
     * Both parameters are Strings, openId first and openType second, so swapping them still
     * compiles.
     */
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByOpenLoginType( String openId, String openType);


    /**
     * origin is a plain int; the values it may take are not fixed by this signature.
     */
    Disposable commitWarranty(

            String awsOrderId,
            String productName,
            String area,
            String email,
            String phone,
            int origin,
            RequestCallback<BaseResponse> responseRequestCallback
    );

    Disposable login(
            String account,
            String password,
            RequestCallback<UserInfo> responseRequestCallback
    );

    /**
     * Takes the same account and password strings as login and, like login, delivers UserInfo
     * directly rather than a BaseResponse.
     */
    Disposable oauthLogin(
            String account,
            String password,
            RequestCallback<UserInfo> responseRequestCallback
    );

    Disposable logout(
            RequestCallback<BaseResponse> responseRequestCallback
    );

    /**
     * Needs the verification code as well; its callback receives a UserToken inside BaseResponse,
     * the same result type as refreshToken.
     */
    Disposable register(
            String account,
            String password,
            String code,
            RequestCallback<BaseResponse<UserToken>> responseRequestCallback
    );

    Disposable refreshToken(
            RequestCallback<BaseResponse<UserToken>> responseRequestCallback
    );

    /**
     * 发送重置的验证码
     *
     * @param account
     * @param callbackBaseResponse
     * @return
     */
    public Disposable loginSend(
            String account,
            RequestCallback<BaseResponse> callbackBaseResponse
    );

    public Disposable requestRegisterEmailVerifyCode(
            String account,
            RequestCallback<BaseResponse> responseRequestCallback
    );

    public Disposable verifyRegisterEmailCode(
            String account,
            String verificationCode,
            RequestCallback<BaseResponse> responseRequestCallback
    );

    public Disposable passwdReset(
            PasswdResetBody passwdResetBody,
            RequestCallback<BaseResponse> responseRequestCallback
    );


    /**
     * 提交反馈
     *
     * @param feedbackCommitBody
     * @param responseRequestCallback
     */
    Disposable submitFeedback(FeedbackCommitBody feedbackCommitBody, RequestCallback<BaseResponse> responseRequestCallback);


    /**
     * Same parameter types and order as verifyRegisterEmailCode, so calling the wrong one still
     * compiles; the method name alone decides which check runs.
     */
    public Disposable verifyCodeForChangeOrForgetpasswd(
            String account,
            String verificationCode,
            RequestCallback<BaseResponse> responseRequestCallback
    );

    public Disposable aliInfo(AliInfoRequest aliInfoRequest, RequestCallback<BaseResponse<AliInfo>> responseRequestCallback);

    public Disposable aliOauthInfo(
            AliInfoRequest aliInfoRequest,
            RequestCallback<BaseResponse<AliInfo>> responseRequestCallback
    );

    public Disposable getUser(
            RequestCallback<BaseResponse<UserInfo>> responseRequestCallback
    );

    /**
     * 生成下载文件的url
     *
     * @param objectName
     * @param responseRequestCallback
     */
    public Disposable generateFileDownloadSignUrl(
            String objectName, RequestCallback<BaseResponse<GenerateFileDownloadSignBean>> responseRequestCallback
    );

    /**
     * This overload takes no object name and delivers a plain String instead of the sign bean.
     */
    public Disposable generateFileDownloadSignUrl(
            RequestCallback<String> photoUrlCallback
    );

    /**
     * filePath and fileName are both Strings, so their order is not checked by the compiler.
     */
    public Disposable uploadPreFileSignBean(
            String filePath,
            String fileName,
            RequestCallback<BaseResponse<UploadPreFileSignBean>> uploadPreFileSignBeanRequestCallback
    );

    Disposable requestBaseUrlByCountry(RequestCallback<RegionNodeBaseUrlBean> countryBaseCallback);

    Disposable requestBaseUrlByAccount(String account,RequestCallback<RegionNodeBaseUrlBean> nodeBaseCallback);

    Disposable requestBaseUrlByOpenLoginType(String openId,String openType, RequestCallback<RegionNodeBaseUrlBean> nodeBaseCallback);

}
