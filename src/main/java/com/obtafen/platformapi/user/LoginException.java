/*
 * Observer for the two events LoginSubject dispatches: token expiry and other-device login.
 */
package com.obtafen.platformapi.user;

public interface LoginException {
    void tokenExpired();

    void otherDeviceLogin();
}
