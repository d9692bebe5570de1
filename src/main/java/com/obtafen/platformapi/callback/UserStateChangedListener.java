/*
 * Callback contract for login, logout, nickname, photo, password and token changes.
 * onTokenInfoChanged hands over the UserManager itself rather than a token value.
 */
package com.obtafen.platformapi.callback;

import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.user.UserManager;

public interface UserStateChangedListener {

    void onUserLoginSuccess(UserInfo userInfo);
    void onUserLogoutSuccess();
    void onUserNicknameChanged(String nickname);
    void onUserPhotoChanged(String photoUrl);
    void onUserPasswordChanged(String password);
    void onTokenInfoChanged(UserManager userManager);
}
