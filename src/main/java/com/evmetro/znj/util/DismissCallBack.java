/*
 * Single-method callback, with no arguments or result, for dismissal notification.
 */
package com.evmetro.znj.util;

/**
 * 对话框关闭回调
 */
public interface DismissCallBack {
    void callDismiss();
}
