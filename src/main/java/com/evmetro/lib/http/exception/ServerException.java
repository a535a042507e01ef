/*
 * Unchecked exception carrying the server's code, message and optional error data; msg also
 * becomes the exception message.
 */
package com.evmetro.lib.http.exception;

/**
 * 服务端返回的错误：code 不是成功码，或成功但没有数据（code 为 200）
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final String msg;
    /**
     * 错误附带的数据，如需要申请的标签
     */
    private final String errorData;

    public ServerException(int code, String msg) {
        // errorData is null when not given.
        this(code, msg, null);
    }

    public ServerException(int code, String msg, String errorData) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.errorData = errorData;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorData() {
        return errorData;
    }
}
