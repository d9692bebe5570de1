/*
 * Declares the local user session: a cached UserInfo and UserToken, whether someone is logged in,
 * listeners for user state changes, and notify methods that fan events out to them. Beside the
 * session it stores keyed values: a last country code, region node base URLs keyed by country code
 * or by account, two on/off settings and a warranty list cache. cleanUserInfo is the reset for
 * logout.
 */
package com.obtafen.platformapi.user;

import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.callback.UserStateChangedListener;

import java.util.List;

public interface IUserManager {
    boolean isLogin();

    void updateUser(UserInfo user);

    UserInfo getUser();

    String getUserAccount();

    void updateUserToken(UserToken token);

    UserToken getUserToken();

    void cleanUserInfo();

    void addUserStateChangedListener(UserStateChangedListener listener);

    void removeUserStateChangedListener(UserStateChangedListener listener);

    void updateUserLastCountryCode(String key, String countryCode);

    String getUserLastCountryCode(String key);

    String getCountryNodeServerBaseWebUrl(String countryCode);

    String getCountryNodeServerBaseS3Url(String countryCode);

    /**
     * nodeBaseUrl is kept as a string that getRegionNodeBaseUrlBean later reads back as a bean.
     */
    void saveCountryNodeServerBaseUrl(String countryCode, String nodeBaseUrl);


    RegionNodeBaseUrlBean getRegionNodeBaseUrlBean(String countryCode);

    RegionNodeBaseUrlBean getRegionNodeBaseUrlBeanByAccount(String account);

    void setRegionNodeBaseUrlBeanByAccount(String account, String nodeBaseUrl);

    void notifyUserNicknameChanged(String nickname);

    void notifyUserPhotoChanged(String photoUrl);

    void notifyUserPasswordChanged(String passwd);

    void notifyUserLoginSuccess(UserInfo userInfo);

    void notifyUserLogoutSuccess();

    boolean isOpenNotifycationPush();

    void openNotifycationPush(boolean open);

    boolean isOpenExperiencePlan();

    void openExperiencePlan(boolean open);

    void cacheUserWarranty(List<WarrantyBean> value);

}
