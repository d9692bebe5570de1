package com.dylanc.retrofit.helper;

/**
 * @Description url配置
 */
class UrlConfig {
    //region url地址
    public String baseUrl = "https://api.example/v2/";
    //endregion

    public UrlConfig() {}
}
