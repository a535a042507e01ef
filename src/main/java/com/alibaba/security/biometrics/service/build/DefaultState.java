/*
 * Fallback state that claims every message and does nothing with it.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

// 默认状态
final class DefaultState extends BaseState {

    public DefaultState(StateContext context) {
        super(context);
    }

    @Override
    protected final String getStateName() {
        return "DefaultState";
    }

    /**
     * Returning ACTIVE for all codes means nothing reaching here goes unhandled.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // 消费所有消息
        return ACTIVE;
    }
}
