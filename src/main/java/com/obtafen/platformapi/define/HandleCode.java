/*
 * Holds a single handling code, PHOTO_NULL, valued 3000.
 */
package com.obtafen.platformapi.define;

public @interface HandleCode {
    int PHOTO_NULL = 3000;
}
