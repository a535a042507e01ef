/*
 * Immutable pair of extracted data and the server time from the same response, so the two stay
 * together.
 */
package com.evmetro.lib.http;

/**
 * 取出的数据连同返回时的服务器时间
 *
 * @param <T> 数据类型
 */
public class ResponseWithServerTime<T> {

    private final T data;
    private final long serverTime;

    public ResponseWithServerTime(T data, long serverTime) {
        this.data = data;
        this.serverTime = serverTime;
    }

    public T getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
