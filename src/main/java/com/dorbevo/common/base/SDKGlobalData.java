/*
 * Holds the SDK's process-wide session state (account, password, tokens, server URLs, login
 * details) in one lazily created instance and tells registered listeners about each change.
 * Callers pass values in through the update methods. Each update method copies only the keys
 * present in the given Bundle into private fields, then calls notifyDataChange with a category
 * code and that same Bundle. Gap time, phone id and debug mode are also kept in BasisData, and
 * init reloads the first two from there. No method is synchronized, so callers on several threads
 * share the fields and the listener list without locking.
 */
package com.dorbevo.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorbevo.common.base.listener.GlobalDataListener;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;

public class SDKGlobalData {

    /**
     * Returns the single instance; the nested holder class is initialized on the first call, so
     * the object is created lazily, and class-initialization rules make that happen once.
     */
    public static SDKGlobalData getInstance() {
        return SDKGlobalData.GlobalDataHolder.INSTANCE;
    }

    private SDKGlobalData() {}

    /**
     * The order matters: resetData sets mGapTime to 0 and mPhoneId to empty, so BasisData is read
     * afterwards to bring back its stored values. Reading first would let the reset wipe them.
     */
    public void init() {
        resetData();
        mGapTime = BasisData.getInstance().getGapTime();
        mPhoneId = BasisData.getInstance().getPhoneId();
    }

    private String logFileName;

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    private String mAccount;

    public String getAccount() {
        return mAccount;
    }

    private void setAccount(String account) {
        this.mAccount = account;
    }

    private String mPassword;

    public String getPassword() {
        return mPassword;
    }

    private void setPassword(String password) {
        this.mPassword = password;
    }

    private String mUid;

    public String getUid() {
        return mUid;
    }

    private void setUid(String uid) {
        this.mUid = uid;
    }

    private String mToken;

    public String getToken() {
        return mToken;
    }

    private void setToken(String token) {
        this.mToken = token;
    }

    private String mRefreshToken;

    public String getRefreshToken() {
        return mRefreshToken;
    }

    private void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    private long mExpireTime;

    public long getExpireTime() {
        return mExpireTime;
    }

    private void setExpireTime(long expireTime) {
        this.mExpireTime = expireTime;
    }

    private String mPushToken;

    public String getPushToken() {
        return mPushToken;
    }

    private void setPushToken(String pushToken) {
        this.mPushToken = pushToken;
    }

    /**
     * Starts at 1, not 0, after resetData or releaseData.
     */
    private int mLoginType;

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        this.mLoginType = loginType;
    }

    private String mThirdPartyOpenId;

    public String getThirdPartyOpenId() {
        return mThirdPartyOpenId;
    }

    public void setThirdPartyOpenId(String thirdPartyOpenId) {
        this.mThirdPartyOpenId = thirdPartyOpenId;
    }

    private int mThirdPartyUserType;

    public int getThirdPartyUserType() {
        return mThirdPartyUserType;
    }

    public void setThirdPartyUserType(int thirdPartyUserType) {
        this.mThirdPartyUserType = thirdPartyUserType;
    }

    private String mWebUrl;

    public String getWebUrl() {
        return mWebUrl;
    }

    private void setWebUrl(String webUrl) {
        this.mWebUrl = webUrl;
    }

    private String mP2pUrl;

    public String getP2pUrl() {
        return mP2pUrl;
    }

    private void setP2pUrl(String p2pUrl) {
        this.mP2pUrl = p2pUrl;
    }

    private String mS3Url;

    public String getS3Url() {
        return mS3Url;
    }

    private void setS3Url(String s3Url) {
        this.mS3Url = s3Url;
    }

    private String mRegion;

    public String getRegion() {
        return mRegion;
    }

    private void setRegion(String region) {
        this.mRegion = region;
    }

    private String mSsUrl;

    public String getSsUrl() { return mSsUrl; }

    private void setSsUrl(String ssUrl) { this.mSsUrl = ssUrl; }

    /**
     * Kept both here and in BasisData; setGapTime writes both, so the two stay equal after
     * updateGapTime.
     */
    private int mGapTime;
    public int getGapTime() {
        return mGapTime;
    }
    private void setGapTime(int gapTime) {
        this.mGapTime = gapTime;
        BasisData.getInstance().setGapTime(gapTime);
    }

    private String mPhoneId;
    public String getPhoneId() {
        return mPhoneId;
    }
    /**
     * Like setGapTime, writes through to BasisData as well as the local field.
     */
    private void setPhoneId(String phoneId) {
        this.mPhoneId = phoneId;
        BasisData.getInstance().setPhoneId(phoneId);
    }

    /**
     * Debug mode has no local field; reads and writes go straight to BasisData.
     */
    public int getDebugMode() {
        return BasisData.getInstance().getDebugMode();
    }

    private void setDebugMode(int debugMode) {
        BasisData.getInstance().setDebugMode(debugMode);
    }

    /**
     * Registered listeners; add skips any listener already present by equals, so registering twice
     * still gives one callback per change.
     */
    private List<GlobalDataListener> mDataListeners = new ArrayList<>();
    public void addGlobalDataListener(GlobalDataListener globalDataListener){
        if(mDataListeners == null){
            mDataListeners = new ArrayList<>();
        }
        if(mDataListeners.contains(globalDataListener)){
            return;
        }
        mDataListeners.add(globalDataListener);
    }
    public void removeGlobalDataListener(GlobalDataListener globalDataListener){
        if(mDataListeners != null && mDataListeners.contains(globalDataListener)){
            mDataListeners.remove(globalDataListener);
        }
    }
    public void clearGlobalDataListener() {
        if(CollectionUtil.isEmpty(mDataListeners)){
            return;
        }
        mDataListeners.clear();
    }
    /**
     * Runs each listener's onDataChange directly on the caller's thread and passes every listener
     * the same Bundle instance, so a listener that changes it changes what later listeners see.
     */
    public void notifyDataChange(int code, Bundle bundle){
        if(CollectionUtil.isEmpty(mDataListeners)){
            return;
        }

        for(GlobalDataListener listener : CollectionUtil.safeFor(mDataListeners)){
            listener.onDataChange(code, bundle);
        }
    }

    /**
     * Only the password key is stored here, but listeners receive the whole Bundle and may read
     * keys this class never keeps.
     */
    public void updateGlobalData(Bundle data) {
        if(data == null){
            return;
        }
        // Bundle.getString returns null when the key maps to null, so a present null entry sets
        // the field to null, unlike resetData, which uses empty strings.
        if(data.containsKey("password")){setPassword(data.getString("password"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_GLOBAL_DATA, data);
    }

    public void updateAccount(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("account")){setAccount(data.getString("account"));}
        if(data.containsKey("password")){setPassword(data.getString("password"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_ACCOUNT, data);
    }

    /**
     * Notifies with CODE_UPDATE_ACCOUNT, so account listeners also receive login-type and
     * third-party changes.
     */
    public void updateLoginInfo(Bundle data) {
        if(data == null){
            return;
        }
        // Bundle.getInt returns 0 when the value under the key is not an int, so a wrongly typed
        // login_type stores 0.
        if(data.containsKey("login_type")){setLoginType(data.getInt("login_type"));}
        if(data.containsKey("third_party_open_id")){setThirdPartyOpenId(data.getString("third_party_open_id"));}
        if(data.containsKey("third_party_user_type")){setThirdPartyUserType(data.getInt("third_party_user_type"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_ACCOUNT, data);
    }

    public void updateBrainUrl(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("web_url")){setWebUrl(data.getString("web_url"));}
        if(data.containsKey("p2p_url")){setP2pUrl(data.getString("p2p_url"));}
        if(data.containsKey("s3_url")){setS3Url(data.getString("s3_url"));}
        if(data.containsKey("ss_url")){setSsUrl(data.getString("ss_url"));}
        if(data.containsKey("region")){setRegion(data.getString("region"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_BRAIN_URL, data);
    }

    /**
     * The notification is sent even when no key matched; an empty Bundle still produces
     * CODE_UPDATE_TOKEN with no field changed.
     */
    public void updateToken(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("uid")){setUid(data.getString("uid"));}
        if(data.containsKey("token")){setToken(data.getString("token"));}
        if(data.containsKey("refresh_token")){setRefreshToken(data.getString("refresh_token"));}
        if(data.containsKey("expire_time")){setExpireTime(data.getLong("expire_time"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_TOKEN, data);
    }

    /**
     * Same as updateToken without uid, so the current user id is kept. Listeners receive
     * CODE_UPDATE_TOKEN here as well.
     */
    public void updateRefreshToken(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("token")){setToken(data.getString("token"));}
        if(data.containsKey("refresh_token")){setRefreshToken(data.getString("refresh_token"));}
        if(data.containsKey("expire_time")){setExpireTime(data.getLong("expire_time"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_TOKEN, data);
    }

    public void updateGapTime(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("gap_time")){setGapTime(data.getInt("gap_time"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_GAP_TIME, data);
    }

    public void updatePhoneId(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("phone_id")){setPhoneId(data.getString("phone_id"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_PHONE_ID, data);
    }

    public void updatePushToken(Bundle data) {
        if(data == null){
            return;
        }
        if(data.containsKey("push_token")){setPushToken(data.getString("push_token"));}
        notifyDataChange(GlobalDataListener.CODE_UPDATE_PUSH_TOKEN, data);
    }

    /**
     * Wraps the value in a new Bundle and routes it through updateGlobalData, so listeners get
     * CODE_UPDATE_GLOBAL_DATA with a Bundle holding only the password key.
     */
    public void updatePassword(String password) {
        Bundle data = new Bundle();
        data.putString("password", password);
        updateGlobalData(data);
    }

    /**
     * Unlike the Bundle-based updates, this sends no notification to listeners.
     */
    public void updateDebugMode(int debugMode) {
        setDebugMode(debugMode);
    }

    /**
     * Strings become empty rather than null, so getters return non-null until an update stores
     * null. Neither logFileName nor debug mode is touched.
     */
    public void resetData() {
        mAccount = new String();
        mPassword = new String();
        mUid = new String();
        mToken = new String();
        mRefreshToken = new String();
        mExpireTime = 0;
        mPushToken = new String();
        mWebUrl = new String();
        mP2pUrl = new String();
        mS3Url = new String();
        mSsUrl = new String();
        mRegion = new String();
        mGapTime = 0;
        mPhoneId = new String();
        mLoginType = 1;
        mThirdPartyOpenId = new String();
        mThirdPartyUserType = 0;
    }

    /**
     * Same as resetData except that mPhoneId is left unchanged, so the phone id survives a
     * release. BasisData is not written here either.
     */
    public void releaseData() {
        mAccount = new String();
        mPassword = new String();
        mUid = new String();
        mToken = new String();
        mRefreshToken = new String();
        mExpireTime = 0;
        mPushToken = new String();
        mWebUrl = new String();
        mP2pUrl = new String();
        mS3Url = new String();
        mSsUrl = new String();
        mRegion = new String();
        mGapTime = 0;
        mLoginType = 1;
        mThirdPartyOpenId = new String();
        mThirdPartyUserType = 0;
    }

    /**
     * Password, token and refresh token appear only as true or false for non-empty, while account,
     * uid and push token are written in full. The BasisData state is logged afterwards.
     */
    public void log(String msg) {
        String result = msg + " mAccount=" + mAccount + " mPassword=" + !TextUtils.isEmpty(mPassword) + " mUid=" + mUid + " mToken=" + !TextUtils.isEmpty(mToken) + " mRefreshToken=" + !TextUtils.isEmpty(mRefreshToken)
                + " mExpireTime=" + mExpireTime + " mPushToken=" + mPushToken + " mWebUrl=" + mWebUrl + " mP2pUrl=" + mP2pUrl + " mS3Url=" + mS3Url
                + " mRegion=" + mRegion + " mSsUrl=" + mSsUrl + " logFileName=" + logFileName + " gapTime=" + mGapTime + " phoneId=" + mPhoneId
                + " mLoginType=" + mLoginType + " mThirdPartyOpenId=" + mThirdPartyOpenId + " mThirdPartyUserType=" + mThirdPartyUserType;
        DorbevoLog.d("-->> GlobalData log " + result);
        BasisData.getInstance().log();
    }

    private static class GlobalDataHolder {
        private static final SDKGlobalData INSTANCE = new SDKGlobalData();
    }
}
