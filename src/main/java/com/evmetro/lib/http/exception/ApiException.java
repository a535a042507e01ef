/*
 * Checked exception whose code is fixed at construction. The display message and URL are filled in
 * later and stay null until set.
 */
package com.evmetro.lib.http.exception;

/**
 * 请求失败时交给界面的异常：错误码、可直接提示给用户的文字以及请求的地址，原始异常为 cause
 */
public class ApiException extends Exception {

    private final int code;
    private String displayMessage;
    private String url;

    public ApiException(Throwable cause, int code) {
        // The original error is kept as the cause, not copied into the message.
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
