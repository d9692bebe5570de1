package com.obtafen.platformapi.user;

import com.obtafen.platformapi.bean.ThirdPartyLoginResponse;

/**
 * The token a login, register or third-party login answers with: uid, api_token, expire_time and
 * refresh_token.
 */
public class UserToken extends ThirdPartyLoginResponse {
}
