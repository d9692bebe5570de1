/*
 * Gives the rest of the app one shared object for reading session, account, endpoint and device
 * values. Each accessor, listener method and update method here passes straight through to
 * SDKGlobalData.getInstance(), so this class keeps no copy of those values. Each read returns
 * whatever SDKGlobalData holds at that moment, and listeners added here go to the same listener
 * store as those added on SDKGlobalData directly.
 */
package com.dorbevo.common.base;

import android.os.Bundle;

import com.dorbevo.common.base.listener.GlobalDataListener;

public class GlobalData {
    /**
     * Public, static and mutable, starting at 0; nothing in this class reads or writes it.
     */
    public static int liveFlag = 0;

    /**
     * Private so that the holder below can create the only instance.
     */
    private GlobalData() {
    }

    /**
     * Holder idiom: INSTANCE is built when GlobalDataHolder is first loaded by this call, and JVM
     * class initialization makes that creation happen once even under concurrent calls.
     */
    public static GlobalData getInstance() {
        return GlobalDataHolder.INSTANCE;
    }

    private static class GlobalDataHolder {
        private static final GlobalData INSTANCE = new GlobalData();
    }

    public String getLogFileName() {
        return SDKGlobalData.getInstance().getLogFileName();
    }

    public String getAccount() {
        return SDKGlobalData.getInstance().getAccount();
    }

    public String getPassword() {
        return SDKGlobalData.getInstance().getPassword();
    }

    public String getUid() {
        return SDKGlobalData.getInstance().getUid();
    }

    public String getToken() {
        return SDKGlobalData.getInstance().getToken();
    }

    public String getRefreshToken() {
        return SDKGlobalData.getInstance().getRefreshToken();
    }

    public long getExpireTime() {
        return SDKGlobalData.getInstance().getExpireTime();
    }

    public String getPushToken() {
        return SDKGlobalData.getInstance().getPushToken();
    }

    public String getWebUrl() {
        return SDKGlobalData.getInstance().getWebUrl();
    }

    public String getP2pUrl() {
        return SDKGlobalData.getInstance().getP2pUrl();
    }

    public String getS3Url() {
        return SDKGlobalData.getInstance().getS3Url();
    }

    public String getRegion() {
        return SDKGlobalData.getInstance().getRegion();
    }

    public String getSsUrl() {
        return SDKGlobalData.getInstance().getSsUrl();
    }

    public int getGapTime() {
        return SDKGlobalData.getInstance().getGapTime();
    }

    public String getPhoneId() {
        return SDKGlobalData.getInstance().getPhoneId();
    }

    public int getLoginType() {
        return SDKGlobalData.getInstance().getLoginType();
    }

    public String getThirdPartyOpenId() {
        return SDKGlobalData.getInstance().getThirdPartyOpenId();
    }

    public int getThirdPartyUserType() {
        return SDKGlobalData.getInstance().getThirdPartyUserType();
    }

    /**
     * Registration, removal and clearing all act on SDKGlobalData's listener collection, so
     * clearGlobalDataListener also drops listeners registered by other callers.
     */
    public void addGlobalDataListener(GlobalDataListener globalDataListener) {
        SDKGlobalData.getInstance().addGlobalDataListener(globalDataListener);
    }

    public void removeGlobalDataListener(GlobalDataListener globalDataListener) {
        SDKGlobalData.getInstance().removeGlobalDataListener(globalDataListener);
    }

    public void clearGlobalDataListener() {
        SDKGlobalData.getInstance().clearGlobalDataListener();
    }

    /**
     * The Bundle is passed on unchanged; which keys it must hold is decided by SDKGlobalData.
     */
    public void updatePushToken(Bundle data) {
        SDKGlobalData.getInstance().updatePushToken(data);
    }

    public void updateDebugMode(int debugMode) {
        SDKGlobalData.getInstance().updateDebugMode(debugMode);
    }

    public void log(String msg) {
        SDKGlobalData.getInstance().log(msg);
    }
}
