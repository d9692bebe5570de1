/*
 * Holds the settings EventTrackingApi reads. Setters return the same object so calls can be
 * chained, and the network fields are package-private so EventTrackingApi.applyConfigOptions reads
 * them directly. EventTrackingApi keeps this object after start, and its user setters keep
 * changing it.
 */
package com.dorbevo.eventtracking;

public class EventTrackingOptions {
    /**
     * Default number of records per upload, used here and by EventTrackingApi when it has no
     * options.
     */
    public static final int DEFAULT_UPLOAD_LIMIT_COUNT = 100;
    public static final int DEFAULT_NETWORK_TYPE_POLICY = 30;

    /**
     * Defaults to 0 and is passed to DorbevoServiceManager.init unchanged.
     */
    int mNetConfigurePlatform;
    /**
     * Both timeouts default to 15, in whatever unit DorbevoServiceManager.init uses.
     */
    int mConnectTimeOut = 15;
    int mConnectReadAndWriteTime = 15;
    boolean mHttpLogEnable = false;
    private boolean mLogEnable = false;
    /**
     * Zero or less makes checkEventTracking use the start of today instead.
     */
    private int mUploadDataTime = 0;
    private int mUploadDataLimitCount = DEFAULT_UPLOAD_LIMIT_COUNT;
    int mNetworkTypePolicy = DEFAULT_NETWORK_TYPE_POLICY;
    /**
     * False by default, which keeps EventTrackingApi from sending app start, app end and automatic
     * screen events.
     */
    private boolean mAutoTrack;
    private String mPlatform;
    private String mAppId;
    private String mSecret;
    private String mAccount;
    private String mUid;
    private String mRegion;
    private int mGapTime;
    private String mPhoneId;
    /**
     * Null or empty falls back to the default configuration file name in EventTrackingApi.
     */
    private String mEventTrackingConfigurePath;

    public EventTrackingOptions setConnectTimeOut(int connectTimeOut) {
        // Non-positive values keep the current setting: setConnectTimeOut(0) leaves 15,
        // setConnectTimeOut(30) stores 30.
        mConnectTimeOut = connectTimeOut <= 0 ? mConnectTimeOut : connectTimeOut;
        return this;
    }

    public EventTrackingOptions setConnectReadAndWriteTime(int connectReadAndWriteTime) {
        // Same rule as the connect timeout: zero or negative input is ignored.
        mConnectReadAndWriteTime = connectReadAndWriteTime <= 0 ? mConnectReadAndWriteTime : connectReadAndWriteTime;
        return this;
    }

    public EventTrackingOptions enableHttpLog(boolean enable) {
        mHttpLogEnable = enable;
        return this;
    }

    public EventTrackingOptions setNetConfigurePlatform(int netConfigurePlatform) {
        mNetConfigurePlatform = netConfigurePlatform;
        return this;
    }

    public EventTrackingOptions enableLog(boolean enable) {
        mLogEnable = enable;
        return this;
    }

    public boolean isLogEnable() {
        return mLogEnable;
    }

    public EventTrackingOptions setUploadDataTime(int time) {
        mUploadDataTime = time;
        return this;
    }

    public int getUploadDataTime() {
        return mUploadDataTime;
    }

    /**
     * Stored without the non-positive check that the timeout setters apply.
     */
    public EventTrackingOptions setUploadDataLimitCount(int uploadDataLimitCount) {
        mUploadDataLimitCount = uploadDataLimitCount;
        return this;
    }

    public int getUploadDataLimitCount() {
        return mUploadDataLimitCount;
    }

    public EventTrackingOptions setAutoTrack(boolean autoTrack) {
        mAutoTrack = autoTrack;
        return this;
    }

    public boolean isAutoTrack() {
        return mAutoTrack;
    }

    public EventTrackingOptions setPlatform(String platform) {
        mPlatform = platform;
        return this;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public EventTrackingOptions setAppId(String appId) {
        mAppId = appId;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }

    public EventTrackingOptions setSecret(String secret) {
        mSecret = secret;
        return this;
    }

    public String getSecret() {
        return mSecret;
    }

    public EventTrackingOptions setAccount(String account) {
        mAccount = account;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public EventTrackingOptions setUid(String uid) {
        mUid = uid;
        return this;
    }

    public String getUid() {
        return mUid;
    }

    public EventTrackingOptions setRegion(String region) {
        mRegion = region;
        return this;
    }

    public String getRegion() {
        return mRegion;
    }

    public EventTrackingOptions setGapTime(int gapTime) {
        mGapTime = gapTime;
        return this;
    }

    public int getGapTime() {
        return mGapTime;
    }

    public EventTrackingOptions setPhoneId(String phoneId) {
        mPhoneId = phoneId;
        return this;
    }

    public String getPhoneId() {
        return mPhoneId;
    }

    public EventTrackingOptions setNetworkTypePolicy(int networkTypePolicy) {
        this.mNetworkTypePolicy = networkTypePolicy;
        return this;
    }

    public int getNetworkTypePolicy() {
        return mNetworkTypePolicy;
    }

    public EventTrackingOptions setEventTrackingConfigurePath(String eventTrackingConfigurePath) {
        mEventTrackingConfigurePath = eventTrackingConfigurePath;
        return this;
    }

    public String getEventTrackingConfigurePath() {
        return mEventTrackingConfigurePath;
    }
}
