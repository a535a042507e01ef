/*
 * Chained holder for the error page settings. builder() returns a new empty instance, and each
 * setter returns that same instance for chaining. ErrorView reads the values back through the
 * getters.
 */
package com.evmetro.znj.common.error;

import android.view.View;

/**
 * 错误页配置：空数据提示语、重试按钮文字与点击
 */
public class ErrorData {
    private String emptyTipMsg;
    private String retryText;
    private View.OnClickListener retryListener;

    public static ErrorData builder() {
        return new ErrorData();
    }

    public ErrorData setEmptyTipMsg(String emptyTipMsg) {
        this.emptyTipMsg = emptyTipMsg;
        return this;
    }

    /**
     * @param retryText 重试按钮文字，为空时用默认文字
     */
    public ErrorData setErrorRetryListener(String retryText, View.OnClickListener retryListener) {
        // A null listener makes ErrorView hide the retry button on network errors.
        this.retryText = retryText;
        this.retryListener = retryListener;
        return this;
    }

    public String getEmptyTipMsg() {
        return emptyTipMsg;
    }

    public String getRetryText() {
        return retryText;
    }

    public View.OnClickListener getRetryListener() {
        return retryListener;
    }
}
