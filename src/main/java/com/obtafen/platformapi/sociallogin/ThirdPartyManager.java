/*
 * Runs the third-party login, account binding, bound-type lookup and unbinding requests against
 * ThirdPartyApiService and reports each outcome to a RequestCallback. Every call first signals
 * startRequesting, then builds a Unix-seconds timestamp and signs it with getSign, and subscribes
 * at once, returning the Disposable so the caller can cancel it. The bind, bind-type and remove
 * calls also send uid and api_token from the stored user token, so a user must already be logged
 * in. Login is a three-step chain: it exchanges the third-party authorization for a token, then
 * fetches user info, then signs the photo URL, saving results in userManager between steps.
 */
package com.obtafen.platformapi.sociallogin;

import com.obtafen.platformapi.api.ThirdPartyApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.ThirdPartyUserInfo;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.define.HandleCode;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.rx.ObserverReturn;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.tools.SystemUtil;
import com.obtafen.platformapi.user.UserApiManager;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Uses context, platformBuilder, userManager and getSign inherited from BaseManager; the
 * constructor runs init() to set up that inherited state.
 */
public class ThirdPartyManager extends BaseManager implements IThirdPartyApi {

    /**
     * Lazy holder: INSTANCE is built the first time getInstance touches Holder, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class Holder {

        private static final IThirdPartyApi INSTANCE = new ThirdPartyManager();
    }

    public static IThirdPartyApi getInstance() {

        return Holder.INSTANCE;
    }

    @Override
    public Disposable thirdBaseUrl(String openId, int third_type, RequestCallback<BaseResponse<RegionNodeBaseUrlBean>> requestCallback) {

        if (requestCallback != null) {
            requestCallback.startRequesting();
        }
        String appId = platformBuilder.getAppId();
        // Milliseconds are divided down to whole seconds, e.g. 1234567890123 ms becomes
        // "1234567890"; the same string is both sent and signed.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The second argument is false here and in login, and true in the three calls that also
        // send uid and api_token.
        String sign = getSign(timestamp,false);

        // RetryWithDelay resubscribes after an error up to 3 times, 2 seconds apart; a response
        // with a non-success code is not an error and is not retried.
        return ApiHelper.getInstance().getAPIService(ThirdPartyApiService.class)
                .thirdBaseUrl(timestamp, appId, sign, openId, third_type)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (requestCallback != null) {
                        // Only HttpCode.SUCCESS_CODE counts as success; any other code is passed
                        // to requestFailed with the server's message.
                        if (response.getCode() == HttpCode.SUCCESS_CODE) {
                            requestCallback.requestSuccess(response);
                        } else {
                            requestCallback.requestFailed(response.getCode(), response.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Reached when the request still fails after the retries;
                    // ApiException.handleException turns the raw throwable into the type the
                    // callback accepts.
                    ApiException exception = ApiException.handleException(throwable);
                    if (requestCallback != null) {
                        requestCallback.requestException(exception);
                    }
                });
    }

    @Override
    public Disposable thirdPartyLogin(ThirdPartyUserInfo info, RequestCallback<UserInfo> requestCallback) {
        if (requestCallback != null) {
            requestCallback.startRequesting();
        }
        // The country code is read once, before any request, so the value stored with the uid is
        // the one at the moment login began.
        String currentCode = SystemUtil.getCountryZipCode(context);
        String appId = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,false);
        // Unlike the other calls, this chain has no retry. Each takeWhile lets a response continue
        // only while ObserverReturn.whileStatus returns true for it and the callback.
        return ApiHelper.getInstance().getAPIService(ThirdPartyApiService.class)
                .thirdPartyLogin(timestamp, appId, sign, info)
                .takeWhile(response -> new ObserverReturn<>().whileStatus(response,requestCallback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(tokenResponse -> {
                    int code = tokenResponse.getCode();
                    String msg = tokenResponse.getMsg();
                    if (code == HttpCode.SUCCESS_CODE){
                        UserToken userToken = tokenResponse.getData();
                        // The new token is saved, and the country code recorded under its uid,
                        // before the user-info request is built.
                        userManager.updateUserToken(userToken);
                        userManager.updateUserLastCountryCode(userToken.getUid(), currentCode);
                        return UserApiManager.getInstance().getUserInfo();
                    }else {
                        // A failed token response is turned into an observable carrying the same
                        // code and message, so later stages see it instead of a user-info
                        // response.
                        return new ObserverReturn<UserInfo, Object>().getObserver(code,msg);
                    }
                }).takeWhile(response -> new ObserverReturn<>().whileStatus(response,requestCallback))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(response -> {
                    int code = response.getCode();
                    String msg = response.getMsg();
                    if (code == HttpCode.SUCCESS_CODE){

                        UserInfo userInfo = response.getData();
                        // The login type comes from the third-party info that started the login,
                        // not from the server response.
                        userInfo.setLoginType(info.getUser_type());
                        userManager.updateUser(userInfo);
                        userManager.notifyUserLoginSuccess(userInfo);
                        // Success is reported here, before the photo step, so the caller already
                        // has the user even if the photo request later fails or is skipped.
                        requestCallback.requestSuccess(userInfo);
                        // A photo needs a signed download URL only when it is non-null, non-empty
                        // and not "0"; for example a photo of "0" takes the PHOTO_NULL branch.
                        if (!"0".equals(userInfo.getPhoto()) && userInfo.getPhoto() != null && !userInfo.getPhoto().equals("")) {
                            return UserApiManager.getInstance().generateFileDownloadSignUrl();
                        }
                        // HandleCode.PHOTO_NULL carries the no-photo case down the chain in place
                        // of a signing response.
                        return new ObserverReturn<>().getObserver(HandleCode.PHOTO_NULL,msg);
                    }else {
                        return new ObserverReturn<>().getObserver(code,msg);
                    }
                })
                .takeWhile(response -> new ObserverReturn<>().whileStatus(response,requestCallback))
                .subscribe(baseResponse -> {
                    // completeRequest runs first for every response that reaches this point,
                    // whether or not it succeeded.
                    requestCallback.completeRequest();
                    int code = baseResponse.getCode();
                    String msg = baseResponse.getMsg();
                    if (code == HttpCode.SUCCESS_CODE){

                        // The signed URL replaces the stored photo value, the user is saved again,
                        // and listeners are told about the new photo.
                        String userPhoto = ((GenerateFileDownloadSignBean) baseResponse.getData()).getUrl();//头像
                        UserInfo userInfo = userManager.getUser();
                        userInfo.setPhoto(userPhoto);
                        userManager.updateUser(userInfo);
                        userManager.notifyUserPhotoChanged(((GenerateFileDownloadSignBean) baseResponse.getData()).getUrl());
                    }else {
                        // A non-success code that passes the takeWhile checks ends here, after
                        // success may already have been reported.
                        requestCallback.requestFailed(code,msg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Errors from any of the three requests end up here.
                    requestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    @Override
    public Disposable thirdPartyBind(ThirdPartyUserInfo info, RequestCallback<BaseResponse> requestCallback) {

        if (requestCallback != null) {
            requestCallback.startRequesting();
        }
        String appId = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        // The token is read from userManager without a null check, so this call expects a stored
        // login; uid and api_token travel with the signed request.
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(ThirdPartyApiService.class)
                .thirdPartyBind(timestamp, appId, sign, uid, api_token, info)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (requestCallback != null) {
                        if (response.getCode() == HttpCode.SUCCESS_CODE) {
                            requestCallback.requestSuccess(response);
                        } else {
                            requestCallback.requestFailed(response.getCode(), response.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException exception = ApiException.handleException(throwable);
                    if (requestCallback != null) {
                        requestCallback.requestException(exception);
                    }
                });
    }

    @Override
    public Disposable thirdPartyBindType(RequestCallback<BaseResponse<ArrayList<Integer>>> requestCallback) {

        if (requestCallback != null) {
            requestCallback.startRequesting();
        }
        String appId = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // On success the whole response, holding the list of bound third-party types as integers,
        // goes to the callback.
        return ApiHelper.getInstance().getAPIService(ThirdPartyApiService.class)
                .thirdPartyBindType(timestamp, appId, sign, uid, api_token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (requestCallback != null) {
                        if (response.getCode() == HttpCode.SUCCESS_CODE) {
                            requestCallback.requestSuccess(response);
                        } else {
                            requestCallback.requestFailed(response.getCode(), response.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException exception = ApiException.handleException(throwable);
                    if (requestCallback != null) {
                        requestCallback.requestException(exception);
                    }
                });
    }

    @Override
    public Disposable thirdPartyRemove(int third_type, RequestCallback<BaseResponse> requestCallback) {

        if (requestCallback != null) {
            requestCallback.startRequesting();
        }
        String appId = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // third_type selects which third-party binding the server removes.
        return ApiHelper.getInstance().getAPIService(ThirdPartyApiService.class)
                .thirdPartyRemove(timestamp, appId, sign, uid, api_token, third_type)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (requestCallback != null) {
                        if (response.getCode() == HttpCode.SUCCESS_CODE) {
                            requestCallback.requestSuccess(response);
                        } else {
                            requestCallback.requestFailed(response.getCode(), response.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException exception = ApiException.handleException(throwable);
                    if (requestCallback != null) {
                        requestCallback.requestException(exception);
                    }
                });
    }



    public ThirdPartyManager() {
        init();
    }
}
