package com.dorbevo.common.base;

import com.dorbevo.common.utils.log.DorbevoLog;

/**
 * Gap time, phone id and debug mode, kept apart from SDKGlobalData: its resetData clears its own
 * copies and its init reloads them from here.
 */
public class BasisData {
    private int mGapTime;
    private String mPhoneId;
    private int mDebugMode;

    private BasisData() {
    }

    private static class BasisDataHolder {
        private static final BasisData INSTANCE = new BasisData();
    }

    public static BasisData getInstance() {
        return BasisDataHolder.INSTANCE;
    }

    public int getGapTime() {
        return mGapTime;
    }

    public void setGapTime(int gapTime) {
        mGapTime = gapTime;
    }

    public String getPhoneId() {
        return mPhoneId;
    }

    public void setPhoneId(String phoneId) {
        mPhoneId = phoneId;
    }

    public int getDebugMode() {
        return mDebugMode;
    }

    public void setDebugMode(int debugMode) {
        mDebugMode = debugMode;
    }

    public void log() {
        DorbevoLog.d("-->> BasisData log gapTime=" + mGapTime + " phoneId=" + mPhoneId + " debugMode=" + mDebugMode);
    }
}
