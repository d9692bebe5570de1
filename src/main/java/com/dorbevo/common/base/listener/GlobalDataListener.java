/*
 * Base listener whose onDataChange does nothing, so subclasses override only what they need; the
 * codes name the update category SDKGlobalData passes with each change.
 */
package com.dorbevo.common.base.listener;

import android.os.Bundle;

public class GlobalDataListener {

    public static final int CODE_UPDATE_GLOBAL_DATA = 1;
    public static final int CODE_UPDATE_ACCOUNT = 2;
    public static final int CODE_UPDATE_BRAIN_URL = 3;
    public static final int CODE_UPDATE_TOKEN = 4;
    public static final int CODE_UPDATE_REFRESH_TOKEN = 5;
    public static final int CODE_UPDATE_GAP_TIME = 6;
    public static final int CODE_UPDATE_PHONE_ID = 7;
    public static final int CODE_UPDATE_PUSH_TOKEN = 8;

    public void onDataChange(int code, Bundle data) {}
}
