/*
 * Helpers for Rx request chains that carry BaseResponse results: one builds a local response, one
 * routes a non-success code to a RequestCallback, and one supplies a ResponseBody with no content.
 */
package com.obtafen.platformapi.rx;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.define.HandleCode;
import com.obtafen.platformapi.define.HttpCode;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class ObserverReturn<T, E> {

    /**
     * Emits one response holding the given code and message, so a chain can yield a local error in
     * the same shape as a server reply.
     */
    public ObservableSource<BaseResponse<T>> getObserver(int errorCode, String errorMsg) {
        BaseResponse<T> baseResponse = new BaseResponse<>();
        baseResponse.setCode(errorCode);
        baseResponse.setMsg(errorMsg);
        return Observable.just(baseResponse)
                .compose(RxSchedulersHelper.io_main());
    }

    // 1000 is success; 3000 only completes the request, any other code is reported as a failure
    public boolean whileStatus(BaseResponse<?> baseResponse, RequestCallback<?> requestCallback) {
        // When this returns false the callback has already been told, so callers only need to stop
        // processing.
        int code = baseResponse.getCode();
        if (code == HttpCode.SUCCESS_CODE) {
            return true;
        } else {
            if (code == HandleCode.PHOTO_NULL) {
                requestCallback.completeRequest();
            } else {
                requestCallback.requestFailed(code, baseResponse.getMsg());
            }
            return false;
        }
    }

    /**
     * Reports no content type and a length of -1, which OkHttp reads as an unknown length.
     */
    public ResponseBody getResponseBody(){
        return new ResponseBody(){
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public BufferedSource source() {
                return null;
            }
        };
    }
}
