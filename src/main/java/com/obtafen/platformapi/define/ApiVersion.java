package com.obtafen.platformapi.define;

/**
 * Version tags are strings, "V1" and "V2", not numbers.
 */
public @interface ApiVersion {

    String V1 = "V1";
    String V2 = "V2";
}
