package com.dorbevo.common.bean;

/**
 * A value with the time, in milliseconds, until which it may be used.
 */
public class DataEffect<T> {
    private T data;
    private long expireTime;

    public DataEffect(T data, long expireTime) {
        this.data = data;
        this.expireTime = expireTime;
    }

    public T getData() {
        return data;
    }

    public boolean isEffective() {
        return System.currentTimeMillis() < expireTime;
    }
}
