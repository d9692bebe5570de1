/*
 * Device codes as the strings "1" and "2"; DeviceTypeV2 holds the same values as ints.
 */
package com.obtafen.platformapi.define;

public @interface DeviceType {

    String android = "1";
    String ios = "2";
}
