/*
 * Response envelope whose fields are set by parsing the body and exposed read-only through
 * getters.
 */
package com.evmetro.lib.http;

/**
 * 服务端返回的外层结构：code、msg、出错时附带的数据以及服务器时间，不含业务数据
 */
public class BaseJsonCallback {

    private int code;
    private String msg;
    /**
     * 出错时附带的数据，如 code 为 30019 时需要申请的标签，交给 ServerException
     */
    private String errorData;
    /**
     * 服务器时间（秒）
     */
    private long serverTime;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorData() {
        return errorData;
    }

    public long getServerTime() {
        return serverTime;
    }
}
