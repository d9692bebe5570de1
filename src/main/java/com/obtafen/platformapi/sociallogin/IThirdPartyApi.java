package com.obtafen.platformapi.sociallogin;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.ThirdPartyUserInfo;
import com.obtafen.platformapi.bean.UserInfo;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 第三方登录接口
 */
public interface IThirdPartyApi {

    /**
     * 获取对应校区第三方登录地址
     *
     * @param openId              第三方账号的 open_id
     * @param third_type          第三方类型
     */
    Disposable thirdBaseUrl(String openId, int third_type, RequestCallback<BaseResponse<RegionNodeBaseUrlBean>> requestCallback);

    /**
     * 第三方登录接口(facebook,wechat,twitter,apple)
     * @param info 第三方授权
     * @param requestCallback 请求回调
     */
    Disposable thirdPartyLogin(ThirdPartyUserInfo info, RequestCallback<UserInfo> requestCallback);

    /**
     * 第三方绑定接口(facebook,wechat,twitter,apple)
     * @param info 第三方授权信息
     * @param requestCallback 请求回调
     */
    Disposable thirdPartyBind(ThirdPartyUserInfo info, RequestCallback<BaseResponse> requestCallback);

    /**
     * 第三方获取绑定账号
     * @param requestCallback 请求回调
     * @return 绑定账号类型集合
     */
    Disposable thirdPartyBindType(RequestCallback<BaseResponse<ArrayList<Integer>>> requestCallback);

    /**
     * 第三方解除绑定账号
     * @param third_type 类型
     * @param requestCallback 请求回调
     */
    Disposable thirdPartyRemove(int third_type, RequestCallback<BaseResponse> requestCallback);
}
