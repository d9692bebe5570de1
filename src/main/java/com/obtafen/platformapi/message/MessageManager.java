/*
 * Sends the current user's signed message and push-token requests to the message API and passes
 * each result to a RequestCallback. Each call takes the current time in seconds and signs it
 * through the inherited getSign. It reads the app id from platformBuilder and the uid and api
 * token from userManager. It then subscribes to a MessageApiService call that is retried and
 * passed through RxSchedulersHelper.io_main. Errors are printed and converted with
 * ApiException.handleException before they reach requestException. The push-token call also
 * records a per-channel registration status in MessageLocalManager, and every call returns its
 * Disposable so the caller can cancel it.
 */
package com.obtafen.platformapi.message;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.obtafen.platformapi.api.MessageApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.DeleteMsg;
import com.obtafen.platformapi.bean.MessageData;
import com.obtafen.platformapi.bean.UnReadMsgNumBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.FlagMessageReadBody;
import com.obtafen.platformapi.body.UserPutPushTokenBody;
import com.obtafen.platformapi.body.UserPutPushTokenBodyV2;
import com.obtafen.platformapi.define.ApiVersion;
import com.obtafen.platformapi.define.DeviceType;
import com.obtafen.platformapi.define.DeviceTypeV2;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.define.MessageType;
import com.obtafen.platformapi.define.PushSupportName;
import com.obtafen.platformapi.define.PushSupportType;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.tools.SystemUtil;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * getInstance hands out one shared instance, but the constructor is public, so calling new
 * MessageManager() builds a separate object that runs init again.
 */
public class MessageManager extends BaseManager implements IMessageApi {
    private static final String TAG = "MessageApiManager";

    public static IMessageApi getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which happens on
     * the first getInstance call, and JVM class initialization guarantees that creation runs once
     * even across threads.
     */
    private static class ApiManagerHolder {
        private static final IMessageApi INSTANCE = new MessageManager();
    }

    public MessageManager() {
        // Runs the inherited setup once per instance, before any request method can be called on
        // it.
        init();
    }

    @Override
    public Disposable getMessageList(int page, int pageSize, int filterType, RequestCallback<BaseResponse<List<MessageData>>> callback) {
        // callback must be non-null here and in the other request methods; only userPutPushToken
        // checks it for null.
        callback.startRequesting();
        // Whole seconds since the epoch, e.g. 1234567890 ms becomes "1234567". The same string is
        // both signed and sent, so the two always match.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);

        String sign = getSign(ts, true);
        String appId = platformBuilder.getAppId();
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();

        // msgType01 selects the service overload without a filter argument, and every other
        // filterType value is sent as an extra parameter.
        if (filterType == MessageType.msgType01) {
            // RetryWithDelay(3, 2) resubscribes up to three times with two seconds between tries,
            // so requestException only fires once the last retry has failed.
            return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                    .getMessageList(ts, appId, sign, uid,
                            apiToken, page, pageSize)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(response -> callback.requestSuccess(response)
                            , error -> {
                                error.printStackTrace();
                                callback.requestException(ApiException.handleException(error));
                            });
        } else {
            return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                    .getMessageList(ts, appId, sign, uid,
                            apiToken, page, pageSize, filterType)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(response -> callback.requestSuccess(response)
                            , error -> {
                                error.printStackTrace();
                                callback.requestException(ApiException.handleException(error));
                            });
        }


    }

    @Override
    public Disposable getMessageUnReadSize(int filterType, RequestCallback<BaseResponse<UnReadMsgNumBean>> callback) {
        callback.startRequesting();
        String appId = platformBuilder.getAppId();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        // Passes null for the final parameter of the service method, so only filterType narrows
        // the count.
        return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                .getMessageUnReadSize(ts, appId, sign, uid,
                        apiToken, filterType, null)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> callback.requestSuccess(response)
                        , error -> {
                            error.printStackTrace();
                            callback.requestException(ApiException.handleException(error));
                        });
    }


    @Override
    public Disposable flagMessageReaded(String id, int type, RequestCallback<BaseResponse> callback) {
        String appId = platformBuilder.getAppId();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        callback.startRequesting();
        // The id and type go in a request body rather than as separate parameters, and type is
        // sent unchanged.
        FlagMessageReadBody readBody = new FlagMessageReadBody();
        readBody.setId(id);
        readBody.setType(type);
        return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                .flagMessageReaded(ts, appId, sign, uid,
                        apiToken, readBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> callback.requestSuccess(response)
                        , error -> {
                            error.printStackTrace();
                            callback.requestException(ApiException.handleException(error));
                        });
    }

    @Override
    public Disposable deleteMessage(String id, int type, RequestCallback<BaseResponse> callback) {
        String appId = platformBuilder.getAppId();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        callback.startRequesting();
        // The same id and type pair as in flagMessageReaded, here wrapped through the DeleteMsg
        // constructor.
        DeleteMsg deleteMsg = new DeleteMsg(id, type);
        return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                .deleteMessage(ts, appId, sign, uid,
                        apiToken, deleteMsg)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> callback.requestSuccess(response)
                        , error -> {
                            error.printStackTrace();
                            callback.requestException(ApiException.handleException(error));
                        });
    }


    @Override
    public Disposable deleteAllMessage(RequestCallback<BaseResponse> callback) {
        String appId = platformBuilder.getAppId();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        callback.startRequesting();
        // No body is sent, so the signed uid and api token alone decide whose messages are
        // cleared.
        return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                .deleteAllMessage(ts, appId, sign, uid,
                        apiToken)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> callback.requestSuccess(response)
                        , error -> {
                            error.printStackTrace();
                            callback.requestException(ApiException.handleException(error));
                        });
    }

    @Override
    public Disposable readAllMessage(RequestCallback<BaseResponse> callback) {
        String appId = platformBuilder.getAppId();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        callback.startRequesting();
        // Same shape as deleteAllMessage; only the service method differs.
        return ApiHelper.getInstance().getAPIService(MessageApiService.class)
                .readAllMessage(ts, appId, sign, uid,
                        apiToken)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> callback.requestSuccess(response)
                        , error -> {
                            error.printStackTrace();
                            callback.requestException(ApiException.handleException(error));
                        });
    }


    @Override
    public Disposable userPutPushToken(String language, String screen, int type, String pushToken, RequestCallback<BaseResponse> callback) {

        // country, phone_code and zone are computed for both API versions, but zone is sent only
        // in the V1 body because V2 uses getCurrentTimezoneF instead.
        String country = SystemUtil.getCountryZipCode(context);
        String phone_code = SystemUtil.getUUID(context);
        String zone = SystemUtil.getCurrentTimezone();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(ts, true);
        String appId = platformBuilder.getAppId();
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        // callback is optional in this method, and every use of it below is null-checked.
        if (callback != null) {
            callback.startRequesting();
        }
        // A user object must be available, because both branches read its nickname.
        UserInfo user = userManager.getUser();
        Observable<BaseResponse> observable;
        // The configured API version picks both the body class and the service method. The two
        // bodies carry the same fields except for the device type constant and the timezone
        // format.
        if (platformBuilder.getApiVersion().equals(ApiVersion.V2)) {
            UserPutPushTokenBodyV2 pushBody = new UserPutPushTokenBodyV2();
            pushBody.setZone(SystemUtil.getCurrentTimezoneF());
            pushBody.setDevice_type(DeviceTypeV2.androidV2);
            pushBody.setPush_type(type);
            pushBody.setPush_token(pushToken);
            pushBody.setPhone_code(phone_code);
            pushBody.setCountry(country);
            // getVerName and getVerCode fall back to an empty string and -1 when the package
            // lookup fails, so the request is still sent.
            pushBody.setApp_version(getVerName(context));
            pushBody.setPhone_model(Build.MODEL);
            pushBody.setPhone_brand(Build.BRAND);
            pushBody.setApp_version_code(String.valueOf(getVerCode(context)));
            pushBody.setPhone_version(Build.VERSION.RELEASE);
            pushBody.setPhone_screen(screen);
            pushBody.setLanguage(language);
            pushBody.setPackage_name(context.getPackageName());
            pushBody.setNickname(user.getNickname());
            observable = ApiHelper.getInstance().getAPIService(MessageApiService.class)
                    .userPutPushTokenV2(ts, appId, sign, uid,
                            apiToken, pushBody)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxSchedulersHelper.io_main());
        } else {
            UserPutPushTokenBody pushBody = new UserPutPushTokenBody();
            pushBody.setDevice_type(DeviceType.android);
            pushBody.setZone(zone);
            pushBody.setPush_type(type);
            pushBody.setPush_token(pushToken);
            pushBody.setPhone_code(phone_code);
            pushBody.setCountry(country);
            pushBody.setApp_version(getVerName(context));
            pushBody.setPhone_model(Build.MODEL);
            pushBody.setPhone_brand(Build.BRAND);
            pushBody.setApp_version_code(String.valueOf(getVerCode(context)));
            pushBody.setPhone_version(Build.VERSION.RELEASE);
            pushBody.setPhone_screen(screen);
            pushBody.setLanguage(language);
            pushBody.setPackage_name(context.getPackageName());
            pushBody.setNickname(user.getNickname());
            observable = ApiHelper.getInstance().getAPIService(MessageApiService.class)
                    .userPutPushToken(ts, appId, sign, uid,
                            apiToken, pushBody)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxSchedulersHelper.io_main());
        }
        // The callback is told first, and then the status for this push type is saved. It is true
        // only when the code equals HttpCode.SUCCESS_CODE, so any other server code counts as a
        // failed registration.
        return observable.subscribe(response -> {
                    if (callback != null) {
                        callback.requestSuccess(response);
                    }
                    Log.d(TAG, response.getCode() + " msg : " + response.getMsg());
                    if (response.getCode() == HttpCode.SUCCESS_CODE) {
                        updatePushStatu(type, true);
                    } else {
                        updatePushStatu(type, false);
                    }
                },
                error -> {
                    error.printStackTrace();
                    ApiException handledException = ApiException.handleException(error);
                    if (callback != null) {
                        callback.requestException(handledException);
                    }
                    updatePushStatu(type, false);
                });
    }

    /**
     * Records only the umeng and FCM types, and any other type writes nothing. A failure sets just
     * that channel's flag and leaves the effective channel as it is. A success also makes this
     * channel the effective one, e.g. an FCM success after an earlier Umeng success switches the
     * effective channel to FCM.
     */
    private void updatePushStatu(int type, boolean isSuccess) {
        // A fresh MessageLocalManager is made on each call, so this class keeps no push state of
        // its own.
        MessageLocalManager messageLocalManager = new MessageLocalManager();
        if (type == PushSupportType.umeng) {
            messageLocalManager.putUmengTokenStatu(isSuccess);
            if (isSuccess) {
                messageLocalManager.setEffectPushChannel(PushSupportName.Umeng);
            }
        }
        if (type == PushSupportType.FCM) {
            messageLocalManager.putFCMTokenStatu(isSuccess);
            if (isSuccess) {
                messageLocalManager.setEffectPushChannel(PushSupportName.FCM);
            }

        }
    }

    /**
     * Reads this app's own versionCode, and -1 means the package lookup threw
     * NameNotFoundException.
     */
    private int getVerCode(Context context) {
        int verCode = -1;

        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return verCode;
    }

    /**
     * Reads this app's own versionName, and an empty string means the package lookup threw
     * NameNotFoundException.
     */
    private String getVerName(Context context) {
        String verName = "";

        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verName;
    }


}
