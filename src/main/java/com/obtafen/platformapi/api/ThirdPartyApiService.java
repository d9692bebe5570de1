package com.obtafen.platformapi.api;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.ThirdPartyUserInfo;
import com.obtafen.platformapi.user.UserToken;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

// 第三方登录 第三方绑定接口

public interface ThirdPartyApiService {

    //添加第三方登录
    @POST("third-party/login")
    Observable<BaseResponse<UserToken>> thirdPartyLogin(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Body ThirdPartyUserInfo thirdPartyUserInfo
    );

    //判断第三方是否绑定
    @GET("third-party/bind-type")
    Observable<BaseResponse<ArrayList<Integer>>> thirdPartyBindType(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token
    );
    /**
     * Binds a third-party account to the logged-in user. The whole ThirdPartyUserInfo is sent as
     * the JSON body; thirdPartyRemove sends a bare int instead. This
     * call needs uid and api-token, while thirdPartyLogin and thirdBaseUrl send only timestamp,
     * appid and sign.
     */
    @POST("third-party/bind")
    Observable<BaseResponse> thirdPartyBind(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token,
            @Body ThirdPartyUserInfo thirdPartyUserInfo
    );

    //解绑某一个第三方登录
    @POST("third-party/remove")
    Observable<BaseResponse> thirdPartyRemove(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token,
            @Body int thirdType
    );
    //第三方登录的基础接口地址
    @GET("open/base")
    Observable<BaseResponse<RegionNodeBaseUrlBean>> thirdBaseUrl(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Query("open_id") String openId,
            @Query("user_type") int userType
    );
}
