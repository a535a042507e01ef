/*
 * Unchecked exception carrying a numeric code with the message and underlying cause.
 */
package com.evmetro.lib.http.exception;

/**
 * 服务端返回的数据无法按约定结构解析
 */
public class GsonSyntaxException extends RuntimeException {

    private final int code;

    public GsonSyntaxException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
