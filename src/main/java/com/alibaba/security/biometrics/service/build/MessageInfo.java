/*
 * Pairs an int code with a Bundle; the message and finish callbacks receive both unchanged.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

/**
 * 消息指令信息
 */
public final class MessageInfo {

    public int code;

    public Bundle data;

    public MessageInfo(int code, Bundle data) {
        this.code = code;
        this.data = data;
    }
}
