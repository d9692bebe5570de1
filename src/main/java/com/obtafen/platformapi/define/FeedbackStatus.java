package com.obtafen.platformapi.define;

//feedback handle status
public @interface FeedbackStatus {

    /**
     * Ints, unlike ApplyStatus and DeviceType, which hold string codes.
     */
    int handleing = 1;
    int handled = 2;
}
