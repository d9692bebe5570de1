package com.obtafen.platformapi.define;

//feedback handle status
public @interface FeedbackStatus {

    int handleing = 1;
    int handled = 2;
}
