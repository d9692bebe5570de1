package com.dorbevo.net.bean;

/**
 * Result codes of the cloud that HttpCommonInterceptor turns into broadcasts. TOKEN_EXPIRED and
 * OTHER_PLACE_LOGIN are the cloud's codes as platformapi's HttpCode names them.
 */
public enum StateCode {
    TOKEN_EXPIRED(1006),
    UID_PARAM_ERROR(1007),
    REQUEST_TIME_ERROR(1008),
    ACCOUNT_DATA_MOVED(1009),
    OTHER_PLACE_LOGIN(1056);

    public final int code;

    StateCode(int code) {
        this.code = code;
    }
}
