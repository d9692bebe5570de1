package com.obtafen.platformapi.define;

/**1.审核通过 2.审核未通过*/
public @interface ApplyStatus {

    /**
     * These are strings, so compare them with equals, not ==.
     */
    String passed = "1";
    String un_passed = "2";
}
