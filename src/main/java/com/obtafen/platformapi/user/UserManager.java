/*
 * Keeps the current user and token in memory fields backed by the mmkv store, serialized as JSON
 * with Gson, and reloads each from storage when its field is null. The same store holds
 * per-account country codes, region node base URLs, two settings flags and a warranty cache. One
 * shared instance is reached through getInstance. Its constructor registers it with LoginSubject,
 * so token expiry and other-device login both clear the session and tell every
 * UserStateChangedListener of a logout. Token updates notify listeners too; user updates do not.
 */
package com.obtafen.platformapi.user;

import android.text.TextUtils;

import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.callback.UserStateChangedListener;
import com.obtafen.platformapi.tools.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class UserManager extends BaseManager implements IUserManager, LoginException {

    private UserInfo mUserInfo;
    private UserToken mUserToken;
    /**
     * Plain ArrayList with no locking or duplicate check; the notify loops below iterate it
     * directly, so a listener must not add or remove listeners from inside its callback.
     */
    protected final List<UserStateChangedListener> userStateChangedListeners = new ArrayList<>();
    private static String TAG = "UserManager";

    /**
     * init runs before registration. registerObs without a flag marks this observer as
     * main-thread, so LoginSubject posts otherDeviceLogin to the main looper, while tokenExpired
     * runs on the caller's thread.
     */
    public UserManager() {
        super();
        init();
        LoginSubject.getInstance().registerObs(this);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * class once.
     */
    private static class Holder {
        private static final IUserManager INSTANCE = new UserManager();
    }

    public static IUserManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean isLogin() {
        // 非空表示已登录 null表示未登录
        return getUser() != null;
    }

    @Override
    public void updateUser(UserInfo user) {
        // A null user is ignored and leaves the stored one in place; only cleanUserInfo removes
        // it.
        if (user == null) return;
        String str = mGson.toJson(user);
        mmkv.encode("users", str);

        mUserInfo = user;
    }

    @Override
    public UserInfo getUser() {
        UserInfo tmp = mUserInfo;
        // The cached copy wins; storage is read only when the field is null.
        if (tmp != null) return tmp;

        try {
            String json = mmkv.decodeString("users", null);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Caches the parsed user so later calls skip storage.
            mUserInfo = mGson.fromJson(json, UserInfo.class);
            return mGson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getUserAccount() {
        UserInfo user = getUser();
        if (user == null) {
            return null;
        }
        return user.getAccount();
    }

    @Override
    public void updateUserToken(UserToken token) {
        if (token == null) return;
        String str = mGson.toJson(token);
        mmkv.encode("token", str);

        mUserToken = token;
        // Listeners hear of every new token, after it is both stored and cached.
        notifyTokenChanged();
    }

    @Override
    public UserToken getUserToken() {
        UserToken tmp = mUserToken;
        if (tmp != null) return tmp;

        try {
            String json = mmkv.decodeString("token", null);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            mUserToken = mGson.fromJson(json, UserToken.class);
            return mGson.fromJson(json, UserToken.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void cleanUserInfo() {
        // Fields are nulled so the getters fall back to storage. Country codes, node URLs, flags
        // and the warranty cache sit in the same mmkv object, so whatever clearAll removes there
        // is lost for them too.
        mUserToken = null;
        mUserInfo = null;
        mmkv.clearAll();
        mmkv.clearMemoryCache();
    }

    @Override
    public void addUserStateChangedListener(UserStateChangedListener listener) {
        userStateChangedListeners.add(listener);
    }

    @Override
    public void removeUserStateChangedListener(UserStateChangedListener listener) {
        userStateChangedListeners.remove(listener);
    }

    @Override
    public void updateUserLastCountryCode(String account, String lastCountryCode) {
        // The account string itself is the key, with no prefix; a missing entry reads back as "".
        mmkv.encode(account, lastCountryCode);
    }

    @Override
    public String getUserLastCountryCode(String account) {
        return mmkv.decodeString(account, "");
    }

    @Override
    public String getCountryNodeServerBaseWebUrl(String countryCode) {
        RegionNodeBaseUrlBean regionNodeBaseUrlBean = getRegionNodeBaseUrlBean(countryCode);
        if (regionNodeBaseUrlBean != null) {
            return regionNodeBaseUrlBean.getWeb();
        } else {
            // Returns an empty string, not null, when no bean comes back for this code.
            return "";
        }
    }

    @Override
    public RegionNodeBaseUrlBean getRegionNodeBaseUrlBean(String countryCode) {
        // The key is the code plus "_nodeBaseUrl", e.g. "US" gives "US_nodeBaseUrl". The account
        // lookup uses the same suffix, so a country code and an account that are equal strings
        // share one entry.
        return GsonHelper.jsonToBean(mmkv.decodeString(countryCode + "_nodeBaseUrl", null), RegionNodeBaseUrlBean.class);
    }

    @Override
    public RegionNodeBaseUrlBean getRegionNodeBaseUrlBeanByAccount(String account) {
        return GsonHelper.jsonToBean(mmkv.decodeString(account + "_nodeBaseUrl", null), RegionNodeBaseUrlBean.class);
    }
    @Override
    public void setRegionNodeBaseUrlBeanByAccount(String account, String nodeBaseUrl) {
        // Stored as given; for the getters to work it must be JSON that jsonToBean can turn into a
        // RegionNodeBaseUrlBean.
        mmkv.encode(account + "_nodeBaseUrl", nodeBaseUrl);
    }

    @Override
    public void saveCountryNodeServerBaseUrl(String countryCode, String nodeBaseUrl) {
        mmkv.encode(countryCode + "_nodeBaseUrl", nodeBaseUrl);
    }

    @Override
    public boolean isOpenNotifycationPush() {
        // Defaults to true when never set; the experience plan below does the same.
        return mmkv.decodeBool("user_OpenNotifycationPush",  true);
    }

    @Override
    public void openNotifycationPush(boolean open) {
        mmkv.encode("user_OpenNotifycationPush", open);
    }

    @Override
    public boolean isOpenExperiencePlan() {
        return mmkv.getBoolean("user_ExperiencePlan", true);
    }

    @Override
    public void openExperiencePlan(boolean open) {
        mmkv.encode("user_ExperiencePlan", open);
    }

    @Override
    public void cacheUserWarranty(List<WarrantyBean> value) {
        // Stored as JSON and read back only through getCacheUserWarranty, which IUserManager
        // lacks, so callers need this class type to read it.
        String str = GsonHelper.toJsonString(value);
        mmkv.encode("cacheUserWarranty", str);
    }

    public List<WarrantyBean> getCacheUserWarranty() {
        String str = mmkv.decodeString("cacheUserWarranty", null);
        if (TextUtils.isEmpty(str)) {
            // A missing or empty entry gives null, not an empty list.
            return null;
        } else {
            return GsonHelper.parserJsonToArrayBeans(str, WarrantyBean.class);
        }
    }

    @Override
    public String getCountryNodeServerBaseS3Url(String countryCode) {
        // Same lookup as getRegionNodeBaseUrlBean, then takes the S3 field, or "" if no bean comes
        // back.
        RegionNodeBaseUrlBean regionNodeBaseUrlBean = GsonHelper.jsonToBean(mmkv.decodeString(countryCode + "_nodeBaseUrl", null), RegionNodeBaseUrlBean.class);
        if (regionNodeBaseUrlBean != null) {
            return regionNodeBaseUrlBean.getS3();
        }
        return "";
    }

    @Override
    public void notifyUserNicknameChanged(String newNickname) {
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onUserNicknameChanged(newNickname);
        }
    }

    @Override
    public void notifyUserPhotoChanged(String url) {
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onUserPhotoChanged(url);
        }
    }

    @Override
    public void notifyUserPasswordChanged(String newPasswd) {
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onUserPasswordChanged(newPasswd);
        }
    }

    @Override
    public void notifyUserLoginSuccess(UserInfo userInfo) {
        // Only notifies; the user must be stored with updateUser separately.
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onUserLoginSuccess(userInfo);
        }
    }

    @Override
    public void notifyUserLogoutSuccess() {
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onUserLogoutSuccess();
        }
    }

    /**
     * The server ended the session (token expired, or the account signed in on another phone):
     * the local user goes as on logout, and listeners are told so.
     */
    @Override
    public void tokenExpired() {
        cleanUserInfo();
        notifyUserLogoutSuccess();
    }

    /**
     * Same handling as tokenExpired; when reached through LoginSubject it runs on the main thread.
     */
    @Override
    public void otherDeviceLogin() {
        cleanUserInfo();
        notifyUserLogoutSuccess();
    }

    /**
     * Passes this manager, so listeners can read the new token with getUserToken.
     */
    private void notifyTokenChanged() {
        for (UserStateChangedListener listener : userStateChangedListeners) {
            listener.onTokenInfoChanged(this);
        }
    }
}
