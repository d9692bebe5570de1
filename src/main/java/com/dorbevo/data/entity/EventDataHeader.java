/*
 * Plain mutable holder of one upload's header fields, with no logic: each setter stores its
 * argument unchanged. Numbers default to 0 and Strings to null until they are set, so a reader
 * cannot tell an unset zone or coordinate from a real 0.
 */
package com.dorbevo.data.entity;

/**
 * Phone and app description sent once per upload; timestamp in seconds, zone the UTC offset in hours.
 */
public class EventDataHeader {
    /**
     * An int of seconds, so callers must divide milliseconds by 1000. For example, 1700000000000
     * ms is far past the int maximum of about 2.1e9, while 1700000000 s fits.
     */
    private int timestamp;
    private String udid;
    /**
     * Whole hours only, so a half-hour offset cannot be held exactly. Integer division as in
     * CountryUtil.getCurrentTimeZone turns +5:30, i.e. 19800000 ms, into 5.
     */
    private int zone;
    private String country;
    private String city;
    private String area;
    private String phone_brand;
    private String phone_model;
    private String phone_resolution;
    private String phone_hw;
    private String platform;
    private String os_version;
    private String system_language;
    private String app_id;
    private String app_code;
    private String app_version;
    private String channel_id;
    /**
     * Kept as text; null and "" are both possible and are not normalized here.
     */
    private String ip;
    /**
     * Doubles defaulting to 0, so an unset location reads as the point 0,0 rather than as missing.
     */
    private double longitude;
    private double latitude;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPhone_brand() {
        return phone_brand;
    }

    public void setPhone_brand(String phone_brand) {
        this.phone_brand = phone_brand;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getPhone_resolution() {
        return phone_resolution;
    }

    public void setPhone_resolution(String phone_resolution) {
        this.phone_resolution = phone_resolution;
    }

    public String getPhone_hw() {
        return phone_hw;
    }

    public void setPhone_hw(String phone_hw) {
        this.phone_hw = phone_hw;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getSystem_language() {
        return system_language;
    }

    public void setSystem_language(String system_language) {
        this.system_language = system_language;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
