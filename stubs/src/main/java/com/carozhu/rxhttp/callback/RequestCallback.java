// Stand-in for carozhu RxHttp's RequestCallback (not served by any registry): the stages of one request.
package com.carozhu.rxhttp.callback;

import com.carozhu.rxhttp.exception.ApiException;

public interface RequestCallback<T> {
    void startRequesting();

    void requestSuccess(T t);

    /** The server answered with a code other than success. */
    void requestFailed(int code, String msg);

    /** The call itself failed (network, HTTP status, parsing). */
    void requestException(ApiException apiException);

    void completeRequest();
}
