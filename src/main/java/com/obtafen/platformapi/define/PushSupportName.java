package com.obtafen.platformapi.define;

public @interface PushSupportName {

    /**
     * Names as strings. PushSupportType holds the numeric ids, with FCM as 2.
     */
    String FCM = "FCM";
    String Umeng = "Umeng";
}
