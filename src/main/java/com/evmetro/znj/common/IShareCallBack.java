/*
 * Receives a share's outcome as a success, failure or cancel callback, none with a payload.
 */
package com.evmetro.znj.common;

/**
 * 分享结果回调
 */
public interface IShareCallBack {
    void shareSuccess();

    void shareFailure();

    void shareCancel();
}
