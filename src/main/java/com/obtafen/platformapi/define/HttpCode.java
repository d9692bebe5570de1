/*
 * Int result codes: 1000 success, 1001 network error, 1006 token expiry, 1901 Feedbacked_more_msg,
 * and 1051 to 1056 for account and verification errors.
 */
package com.obtafen.platformapi.define;

public @interface HttpCode {

    int SUCCESS_CODE = 1000;
    int NET_ERROR_CODE = 1001;
    int Feedbacked_more_msg = 1901;

    int VERIFY_CODE_ERROR = 1051;
    int ACCOUNT_FORMAT_ERROR = 1052;
    int LOGIN_PASSWD_ERROR = 1053;
    int ACCOUNT_EXISTED = 1054;
    int ACCOUNT_NOT_EXISTED = 1055;
    int ACCOUNT_LOGINED_OTHER_PLACE = 1056;
    int Token_Expired = 1006;

}
