/*
 * Singleton client for two signed requests: asking which firmware version a product code can
 * upgrade to, and getting a pre-signed upload URL for an app package. Both build the same fields
 * (app id, a timestamp in seconds, a signature over it, and the user's uid and token) from
 * inherited state. Each then calls FirmwareApiService with retries and reports through the
 * RequestCallback: startRequesting first, then completeRequest plus requestSuccess or
 * requestFailed, or requestException on error.
 */
package com.obtafen.platformapi.firmware;

import com.obtafen.platformapi.api.FirmwareApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.FirmwareVersionBean;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.tools.SystemUtil;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FirmwareManager extends BaseManager implements IFirmware {
    public FirmwareManager() {
        init();

    }

    /**
     * Holder is initialised only on the first getInstance call, so the JVM's class initialisation
     * creates the singleton lazily and once.
     */
    private static class Holder {
        private static final IFirmware INSTANCE = new FirmwareManager();

    }

    public static IFirmware getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 查询可升级的固件版本
     * @param productCode
     * @param callback
     */
    @Override
    public Disposable inquireFirmwareVersion(String productCode, final RequestCallback<FirmwareVersionBean> callback) {
        // Runs before the request is built; completeRequest follows on both server-response paths,
        // while the error path reports only requestException.
        callback.startRequesting();
        String appid = platformBuilder.getAppId();
        // Unix time in whole seconds, for example 1234567 ms gives "1234"; the same string feeds
        // getSign and the request, so both must use this one value.
        String requesttime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(requesttime, true);
        // getUid and getApi_token are called directly on the result, so a logged-in user with a
        // token is expected here.
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String token = userToken.getApi_token();
        return ApiHelper.getInstance()
                .getAPIService(FirmwareApiService.class)
                .inquireFirmwareVersion(requesttime, appid, sign, uid, token, productCode )
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> {
                    callback.completeRequest();
                    int code = response.getCode();
                    String msg = response.getMsg();
                    // Only SUCCESS_CODE delivers the data; any other server code goes to
                    // requestFailed with the server's message.
                    if (code == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(response.getData());
                    } else {
                        callback.requestFailed(code, msg);
                    }
                }, e -> {
                    e.printStackTrace();
                    callback.requestException(ApiException.handleException(e));
                });
    }

    @Override
    public Disposable makePackGetPreSignUrl(String appName, String appCode, String fileName, String fileSize,String  md5, final RequestCallback<String> callback) {
        callback.startRequesting();
        String appid = platformBuilder.getAppId();
        String requesttime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(requesttime, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String token = userToken.getApi_token();
        // The device's country code picks a regional base URL, and the fixed path is appended to
        // form the full URL passed as the first argument.
        String countryCodeS3=SystemUtil.getCountryZipCode(context);
        String url= userManager.getCountryNodeServerBaseS3Url(countryCodeS3)+"app/packget_presignurl";
        return ApiHelper.getInstance()
                .getAPIService(FirmwareApiService.class)
                .makePackgetPreSignUrl(url,requesttime, appid,sign,uid,token ,appName,uid,appCode,fileName,fileSize,md5)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> {
                    callback.completeRequest();
                    int code = response.getCode();
                    String msg = response.getMsg();
                    if (code == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(response.getData().getUrl());
                    } else {
                        callback.requestFailed(code, msg);
                    }
                }, e -> {
                    e.printStackTrace();
                    callback.requestException(ApiException.handleException(e));
                });
    }
}
