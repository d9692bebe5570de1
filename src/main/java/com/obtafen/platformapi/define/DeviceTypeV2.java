package com.obtafen.platformapi.define;

/**
 * Int counterpart of DeviceType, with the same values 1 and 2.
 */
public @interface DeviceTypeV2 {
    int androidV2 = 1;
    int iosV2 = 2;
}
