// Stand-in for carozhu RxHttp's ApiException (not served by any registry): a failure with a code.
package com.carozhu.rxhttp.exception;

import java.io.IOException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    /** No answer from the server. */
    public static final int NETWORK_ERROR = 1001;
    public static final int UNKNOWN = -1;

    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The HTTP status for an HTTP error, NETWORK_ERROR for an I/O failure, else UNKNOWN. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
