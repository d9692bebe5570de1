package com.dorbevo.net.bean;

/**
 * The cloud's reply: a result code (see StateCode) and the typed data.
 */
public class BaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
