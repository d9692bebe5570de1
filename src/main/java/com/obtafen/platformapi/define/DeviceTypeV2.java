/*
 * Int counterpart of DeviceType's string codes, with the same values 1 and 2.
 */
package com.obtafen.platformapi.define;

public @interface DeviceTypeV2 {
    int androidV2 = 1;
    int iosV2 = 2;
}
