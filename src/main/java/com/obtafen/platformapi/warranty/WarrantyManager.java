/*
 * Fetches the signed-in user's warranty list and stores it through userManager. getInstance
 * returns a shared instance, created the first time Holder is used; the constructor runs the base
 * class init. getWarranty signs the call with a seconds timestamp, sends the token's uid and api
 * token, retries on errors, and reports to an optional callback on the main thread.
 */
package com.obtafen.platformapi.warranty;

import com.obtafen.platformapi.api.WarrantyApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The user's warranties: warranty/list, kept in the user cache (UserManager.getCacheUserWarranty).
 */
public class WarrantyManager extends BaseManager {

    public WarrantyManager() {
        init();
    }

    private static class Holder {
        private static final WarrantyManager INSTANCE = new WarrantyManager();
    }

    public static WarrantyManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Fetches and caches the list; the callback may be null.
     */
    public Disposable getWarranty(RequestCallback<List<WarrantyBean>> callback) {
        if (callback != null) {
            // The callback hears of the request before any network work starts.
            callback.startRequesting();
        }
        String appid = platformBuilder.getAppId();
        // Seconds, not milliseconds: 12345678 ms gives "12345"; the same text goes to getSign and
        // to the request.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        // RetryWithDelay(3, 2) resubscribes after an error, up to 3 times 2 seconds apart, before
        // the error handler is reached; the chain subscribes on io, and both handlers run on the
        // main thread.
        return ApiHelper.getInstance()
                .getAPIService(WarrantyApiService.class)
                .getWarranty(timestamp, appid, sign, userToken.getUid(), userToken.getApi_token())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(response -> {
                    if (response.getCode() == HttpCode.SUCCESS_CODE) {
                        // Only a success code touches the cache; a failure code leaves the list
                        // cached earlier in place.
                        userManager.cacheUserWarranty(response.getData());
                    }
                    if (callback != null) {
                        // On a server answer completeRequest comes first, then success or failure;
                        // the error path below calls only requestException.
                        callback.completeRequest();
                        if (response.getCode() == HttpCode.SUCCESS_CODE) {
                            callback.requestSuccess(response.getData());
                        } else {
                            callback.requestFailed(response.getCode(), response.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    if (callback != null) {
                        // By this point the retries are used up; handleException turns the
                        // throwable into an ApiException for the callback.
                        callback.requestException(ApiException.handleException(e));
                    }
                });
    }
}
