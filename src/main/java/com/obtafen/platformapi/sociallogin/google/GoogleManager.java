/*
 * Wraps the two Google OAuth HTTP calls: exchanging an authorization code for a token at
 * oauth2/v4/token and reading the user's profile at oauth2/v1/userinfo. Both URLs are built from
 * the base URL that ThirdLoginProvider supplies. Each method returns an Observable that retries
 * failed requests, and the caller subscribes to it.
 */
package com.obtafen.platformapi.sociallogin.google;

import com.obtafen.platformapi.ThirdLoginProvider;
import com.obtafen.platformapi.api.GoogleApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.GoogleTokenBean;
import com.obtafen.platformapi.bean.GoogleUserInfo;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.carozhu.rxhttp.ApiHelper;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Builds no state of its own beyond what BaseManager.init() sets up in the constructor.
 */
public class GoogleManager extends BaseManager implements IGoogleApi {

    /**
     * Lazy holder: the instance is created once, on the first getInstance call.
     */
    private static class ApiManagerHolder {
        private static final IGoogleApi INSTANCE = new GoogleManager();
    }

    public static IGoogleApi getInstance() {

        return ApiManagerHolder.INSTANCE;
    }

    public GoogleManager() {
        init();
    }

    /**
     * 获取对应的google accessToken
     *
     * @param code          code
     * @param clientId      clientId
     * @param clientSecret  client_secret
     * @param redirectUri   redirect_uri
     * @param grantType     grant_type
     */
    @Override
    public Observable<GoogleTokenBean> requestGoogleAccessToken(String clientId, String clientSecret, String code, String redirectUri, String grantType) {

        // The path is appended straight onto getGoogleApiUrl(), so that base URL must end with
        // "/". RetryWithDelay resubscribes up to 3 times, 2 seconds apart.
        return ApiHelper.getInstance().getAPIService(GoogleApiService.class)
                .requestGoogleAccessToken(ThirdLoginProvider.INSTANCE.getGoogleApiUrl() + "oauth2/v4/token", clientId, clientSecret, code, redirectUri, grantType)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());

    }
    /**
     * 获取谷歌登录用户基础信息
     * @param accessToken 谷歌登录唯一token(不带Bearer)
     */
    @Override
    public Observable<GoogleUserInfo> requestGoogleUserInfo(String accessToken) {

        // Sends the access token as given to the userinfo endpoint, with the same retry and
        // scheduler setup as the token request.
        return ApiHelper.getInstance().getAPIService(GoogleApiService.class)
                .requestGoogleUserinfo(ThirdLoginProvider.INSTANCE.getGoogleApiUrl() + "oauth2/v1/userinfo", accessToken)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }
}
