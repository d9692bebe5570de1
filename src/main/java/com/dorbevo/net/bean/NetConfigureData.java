/*
 * Holds one platform's server addresses and optional app credentials as a value set once by a
 * constructor and read afterwards through getters.
 */
package com.dorbevo.net.bean;

/**
 * One platform's server addresses, with the app id and secret when a platform has its own.
 */
public class NetConfigureData {
    private int platform;
    private String baseUrl;
    private String baseBrainUrl;
    private String baseHostName;
    private String appId;
    private String appSecret;

    public NetConfigureData(int platform, String baseUrl, String baseBrainUrl, String baseHostName) {
        // Delegates with appId and appSecret null, so getAppId and getAppSecret return null for a
        // platform built this way.
        this(platform, baseUrl, baseBrainUrl, baseHostName, null, null);
    }

    /**
     * Stores every argument as given; no address or credential is checked or normalised.
     */
    public NetConfigureData(int platform, String baseUrl, String baseBrainUrl, String baseHostName, String appId, String appSecret) {
        this.platform = platform;
        this.baseUrl = baseUrl;
        this.baseBrainUrl = baseBrainUrl;
        this.baseHostName = baseHostName;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseBrainUrl() {
        return baseBrainUrl;
    }

    public String getBaseHostName() {
        return baseHostName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
