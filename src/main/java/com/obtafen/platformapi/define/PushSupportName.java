/*
 * String names of the supported push services, FCM and Umeng.
 */
package com.obtafen.platformapi.define;

public @interface PushSupportName {

    String FCM = "FCM";
    String Umeng = "Umeng";
}
