/*
 * Int login-type codes numbered from 0, with email as 0.
 */
package com.obtafen.platformapi.define;

public @interface LoginType {

    int EMAIL_LOGIN_TYPE = 0;
    int GOOGLE_LOGIN_TYPE = 1;
    int FACEBOOK_LOGIN_TYPE = 2;
}
