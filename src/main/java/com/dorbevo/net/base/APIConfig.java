/*
 * Holds the fixed endpoint strings: a base URL, host name and brain URL for each of three
 * platforms, plus the two data-collect endpoints. NetConfigure maps platform ids to these, and
 * DorbevoServiceManager uses the data-collect ones as Retrofit base URLs.
 */
package com.dorbevo.net.base;

public class APIConfig {
    public static final String BASE_URL_VICTURE = "https://global.cloud.example/";
    public static final String BASE_HOST_NAME_VICTURE = "global.cloud.example";
    /**
     * Each brain URL is its base URL with "v2/" appended, so it ends in the slash that Retrofit
     * base URLs require.
     */
    public static final String BRAIN_BASE_URL_VICTURE = BASE_URL_VICTURE + "v2/";
    public static final String BASE_URL_DORBEVO = "https://global.cloud.example/";
    public static final String BASE_HOST_NAME_DORBEVO = "global.cloud.example";
    public static final String URL_SLASH = "/";
    public static final String BRAIN_BASE_URL_DORBEVO = BASE_URL_DORBEVO + "v2/";
    public static final String BASE_URL_TECKIN = "https://global.cloud.example/";
    public static final String BASE_HOST_NAME_TECKIN = "global.cloud.example";
    public static final String BRAIN_BASE_URL_TECKIN = BASE_URL_TECKIN + "v2/";
    public static final String BASE_DATA_COLLECT_URL = "https://datacollect.cloud.example/v1/";
    public static final String BASE_DATA_COLLECT_URL_EU = "https://datacollect-eu.cloud.example/v1/";

    /**
     * Appends a slash unconditionally, so an input already ending in "/" comes back ending in two.
     */
    public static String convertBaseUrlWithSlash(String baseUrl) {
        return baseUrl + URL_SLASH;
    }
}
