package com.obtafen.platformapi.define;

public @interface HandleCode {
    /**
     * Kept apart from the HttpCode values, which all stay below 2000.
     */
    int PHOTO_NULL = 3000;
}
