package com.obtafen.platformapi.define;

/**
 * String codes. DeviceTypeV2 holds the same values as ints.
 */
public @interface DeviceType {

    String android = "1";
    String ios = "2";
}
