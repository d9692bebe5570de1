/*
 * These codes are strings, not ints, so compare them with equals.
 */
package com.obtafen.platformapi.define;

/**1.审核通过 2.审核未通过*/
public @interface ApplyStatus {

    String passed = "1";
    String un_passed = "2";
}
