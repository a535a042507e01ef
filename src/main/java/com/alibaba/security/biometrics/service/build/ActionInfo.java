/*
 * Carries the action event payload; ABListenerOperator passes its type, index and count to action
 * start and end listeners in that order.
 */
package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.model.detector.ABDetectType;

/**
 * 动作引导信息
 */
public final class ActionInfo {

    public ABDetectType type;

    public int index;

    public int count;

    public ActionInfo(ABDetectType type, int index, int count) {
        this.type = type;
        this.index = index;
        this.count = count;
    }
}
