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
        this(throwable.getMessage(), throwable, code);
    }

    private ApiException(String message, Throwable throwable, int code) {
        super(message, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The HTTP status for an HTTP error, its message the text the server answered (e.g. "404 page
     * not found") when there is one; NETWORK_ERROR for an I/O failure, else UNKNOWN.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String text = null;
            try {
                text = http.response() == null || http.response().errorBody() == null ? null : http.response().errorBody().string().trim();
            } catch (IOException ignored) {
                // no text: the status line stands
            }
            return new ApiException(text == null || text.isEmpty() ? e.getMessage() : text, e, http.code());
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
