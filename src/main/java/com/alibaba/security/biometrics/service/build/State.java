/*
 * Contract for a state: handleMessage returns ACTIVE when it consumes a message, INACTIVE
 * otherwise.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

// 状态接口
public interface State {
    boolean ACTIVE = true;
    boolean INACTIVE = false;

    boolean handleMessage(Message message);

    void enter();

    void exit();

    String getName();
}
