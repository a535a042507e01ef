/*
 * A single-method, no-argument callback interface that callers can supply as a lambda.
 */
package com.evmetro.znj.util;

/**
 * 对话框确认回调
 */
public interface ConfirmCallBack {
    void callBack();
}
