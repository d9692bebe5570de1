/*
 * Keeps process-wide network settings: the selected platform id, the app id and secret, and a map
 * from each of the three platform ids to NetConfigureData built from APIConfig constants. Callers
 * set the platform, as DorbevoServiceManager.init does, and then read the base, brain or host URL
 * for it. Each of those getters goes through getConfigureData, which rebuilds the map whenever the
 * stored entry fails its validity check.
 */
package com.dorbevo.net.base;

import android.text.TextUtils;

import com.dorbevo.net.bean.NetConfigureData;

import java.util.HashMap;
import java.util.Map;

public class NetConfigure {
    private static class NetConfigureHolder {
        private static final NetConfigure INSTANCE = new NetConfigure();
    }

    private NetConfigure() {
        init();
    }

    public static NetConfigure getInstance() {
        return NetConfigureHolder.INSTANCE;
    }

    private Map<Integer, NetConfigureData> mConfigureDataMap;
    /**
     * Defaults to PLATFORM_VICTURE, so the getters work before setPlatform is called.
     */
    private int mPlatform = PLATFORM_VICTURE;
    private String mAppId;
    private String mSecret;

    /**
     * Rebuilds the map from scratch; runs from the constructor and again from getConfigureData
     * whenever an entry is judged invalid.
     */
    private void init() {
        if (null != mConfigureDataMap) {
            mConfigureDataMap.clear();
        }
        mConfigureDataMap = new HashMap<Integer, NetConfigureData>();
        mConfigureDataMap.put(PLATFORM_VICTURE, new NetConfigureData(PLATFORM_VICTURE, APIConfig.BASE_URL_VICTURE, APIConfig.BRAIN_BASE_URL_VICTURE, APIConfig.BASE_HOST_NAME_VICTURE));
        mConfigureDataMap.put(PLATFORM_DORBEVO, new NetConfigureData(PLATFORM_DORBEVO, APIConfig.BASE_URL_DORBEVO, APIConfig.BRAIN_BASE_URL_DORBEVO, APIConfig.BASE_HOST_NAME_DORBEVO));
        mConfigureDataMap.put(PLATFORM_TECKIN, new NetConfigureData(PLATFORM_TECKIN, APIConfig.BASE_URL_TECKIN, APIConfig.BRAIN_BASE_URL_TECKIN, APIConfig.BASE_HOST_NAME_TECKIN));
    }

    public static final int PLATFORM_VICTURE = 1;
    public static final int PLATFORM_DORBEVO = 2;
    public static final int PLATFORM_TECKIN = 3;

    /**
     * There is no range check here; an unknown id is accepted and handled later by
     * getConfigureData.
     */
    public void setPlatform(int platform) {
        this.mPlatform = platform;
    }

    public int getPlatform() {
        return this.mPlatform;
    }

    public String getBaseUrl() {
        // getConfigureData is called twice, so any rebuild it triggers can happen on both calls.
        return getConfigureData(mPlatform) != null ? getConfigureData(mPlatform).getBaseUrl() : new String();
    }

    public String getBaseBrainUrl() {
        return getConfigureData(mPlatform) != null ? getConfigureData(mPlatform).getBaseBrainUrl() : new String();
    }

    public String getBaseHostName() {
        return getConfigureData(mPlatform) != null ? getConfigureData(mPlatform).getBaseHostName() : new String();
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppSecret(String secret) {
        this.mSecret = secret;
    }

    public String getAppSecret() {
        return mSecret;
    }

    private boolean isConfigureDataExist(int platform) {
        return isPlatformValid(platform) && null != mConfigureDataMap && mConfigureDataMap.containsKey(platform) && mConfigureDataMap.get(platform) != null;
    }

    /**
     * An entry counts as valid only if it exists and its base URL, brain URL, host name, app id
     * and secret are all non-empty.
     */
    private boolean isConfigureDataValid(int platform) {
        return isConfigureDataExist(platform) && !TextUtils.isEmpty(mConfigureDataMap.get(platform).getBaseUrl()) && !TextUtils.isEmpty(mConfigureDataMap.get(platform).getBaseBrainUrl())
                && !TextUtils.isEmpty(mConfigureDataMap.get(platform).getBaseHostName()) && !TextUtils.isEmpty(mConfigureDataMap.get(platform).getAppId()) && !TextUtils.isEmpty(mConfigureDataMap.get(platform).getAppSecret());
    }

    /**
     * An unknown platform such as 0 or 4 gets a fresh placeholder with id 0 and empty strings
     * instead of null. A known platform whose entry is invalid triggers init and returns the
     * rebuilt entry without checking it again.
     */
    private NetConfigureData getConfigureData(int platform) {
        if (!isPlatformValid(platform)) {
            return new NetConfigureData(0, new String(), new String(), new String(), new String(), new String());
        }
        if (isConfigureDataValid(platform)) {
            return mConfigureDataMap.get(platform);
        } else {
            init();
            return mConfigureDataMap.get(platform);
        }
    }

    public static String convertBaseUrlWithSlash(String baseUrl) {
        return APIConfig.convertBaseUrlWithSlash(baseUrl);
    }

    /**
     * Only the three PLATFORM_ constants, 1 to 3, count as valid.
     */
    private boolean isPlatformValid(int platform) {
        return platform == PLATFORM_VICTURE || platform == PLATFORM_DORBEVO || platform == PLATFORM_TECKIN;
    }
}
