package com.obtafen.platformapi.define;

public @interface LoginType {

    /**
     * Email is 0, so an unset int field reads as email login.
     */
    int EMAIL_LOGIN_TYPE = 0;
    int GOOGLE_LOGIN_TYPE = 1;
    int FACEBOOK_LOGIN_TYPE = 2;
}
