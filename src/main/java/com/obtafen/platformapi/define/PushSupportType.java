/*
 * Int push platform codes from 1 to 5; FCM is 2 here but a string in PushSupportName.
 */
package com.obtafen.platformapi.define;

//支持的推送平台
public @interface PushSupportType {

    int Jpush = 1;
    int FCM = 2;
    int APNS = 3;
    int getui = 4;
    int umeng = 5;
}
