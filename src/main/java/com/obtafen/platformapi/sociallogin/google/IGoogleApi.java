package com.obtafen.platformapi.sociallogin.google;

import com.obtafen.platformapi.bean.GoogleTokenBean;
import com.obtafen.platformapi.bean.GoogleUserInfo;

import io.reactivex.Observable;

/**
 * The two Google sign-in steps: exchange the authorization code for an access token, then fetch
 * the user's basic profile with that token.
 */
public interface IGoogleApi {

    /**
     * 获取对应的google accessToken
     *
     * @param code          code
     * @param clientId      clientId
     * @param clientSecret  client_secret
     * @param redirectUri   redirect_uri
     * @param grantType     grant_type
     */
    Observable<GoogleTokenBean> requestGoogleAccessToken(String clientId, String clientSecret, String code, String redirectUri, String grantType);

    /**
     * 获取谷歌登录用户基础信息
     * @param accessToken 谷歌登录唯一token(不带Bearer)
     */
    Observable<GoogleUserInfo> requestGoogleUserInfo(String accessToken);
}
