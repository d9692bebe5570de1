/*
 * Declares the two calls of an OAuth 2.0 authorization-code sign-in: trading a code for a token,
 * then reading the user's profile with that token. Each goes to a url the caller passes, sends
 * none of the platform's signing headers, and is parsed straight into its own bean.
 */
package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.GoogleTokenBean;
import com.obtafen.platformapi.bean.GoogleUserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoogleApiService {

    /**
     * The absolute URL (ThirdLoginProvider.googleApiUrl + "oauth2/v4/token") replaces the Retrofit
     * base URL, and the fields are sent form-encoded. The reply is parsed into GoogleTokenBean, not
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<GoogleTokenBean> requestGoogleAccessToken(@Url String url,
                                                         @Field("client_id") String clientId,
                                                         @Field("client_secret") String clientSecret,
                                                         @Field("code") String code,
                                                         @Field("redirect_uri") String redirectUri,
                                                         @Field("grant_type") String grantType);

    /**
     * The access token goes in the query string of the given url, and the reply is parsed directly
     * into GoogleUserInfo rather than wrapped in BaseResponse.
     */
    @GET
    Observable<GoogleUserInfo> requestGoogleUserinfo(@Url String url, @Query("access_token") String accessToken);
}
