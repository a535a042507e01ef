/*
 * Starting state that configures native detection on entry and routes messages to the other states
 * held by the StateContext. enter records the INIT phase and sends the action list and retry limit
 * to the native layer as JSON. handleMessage forwards step, finish and face-frame messages by
 * deferring them and transitioning, turns MSG_NEXT into a step message, and applies new params.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.service.model.ABDetectContext;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

// 初始状态
final class InitialState extends BaseState {

    public InitialState(StateContext context) {
        super(context);
    }

    @Override
    public final void enter() {
        super.enter();
        // 设置当前阶段
        ABDetectContext.getInstance().setCurrentPhase(Phase.INIT);
        Map<String, Object> params = new HashMap<>();
        params.put("detectType", "action");
        params.put("actionType", JsonUtils.toJSON(ABDetectContext.getInstance().getActions()));
        // The limit counts the first attempt plus retries: retryThreshold 2 gives maxRetryTimes 3;
        // it uses the params current at entry, so a later MSG_SET_PARAMS applies only if the state
        // is entered again.
        params.put("maxRetryTimes", this.params.retryThreshold + 1);
        // 设置检测类型
        ALBiometricsJni.bhL(9, JsonUtils.toJSON(params));
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_START:
                // 不做处理
                break;
            case MSG_NEXT:
                // With stepAdjust the flow starts at step 2; otherwise it skips to step 4,
                // carrying the next action from the context as the message payload.
                if (this.params.stepAdjust) {
                    this.context.sendEmptyMessage(MSG_STEP_2);
                } else {
                    // 取出动作，进入下一状态
                    this.context.sendMessage(MSG_STEP_4, ABDetectContext.getInstance().offerAction());
                }
                break;
            case MSG_STEP_2:
                dispatch(message);
                transitionTo(this.context.step2State);
                break;
            case MSG_STEP_3:
                dispatch(message);
                transitionTo(this.context.step3State);
                break;
            case MSG_STEP_4:
                dispatch(message);
                transitionTo(this.context.step4State);
                break;
            case MSG_STEP_5:
                dispatch(message);
                transitionTo(this.context.step5State);
                break;
            case MSG_DONE:
            case MSG_FINISH:
                dispatch(message);
                transitionTo(this.context.finishState);
                break;
            // Unlike MSG_DONE and MSG_FINISH, the reset message is not deferred before the move.
            case MSG_RESET:
                transitionTo(this.context.finishState);
                break;
            // 人脸检测帧
            case MSG_FACE_FRAME:
                dispatch(message);
                transitionTo(this.context.faceDetectState);
                break;
            // 更新配置
            case MSG_SET_PARAMS:
                if (message.obj != null) {
                    setParams((ALBiometricsParams) message.obj);
                }
                break;
            // MSG_COMPLETE shares 100 with MSG_DONE, so it lands in the finish case too; any other
            // code returns INACTIVE.
            default:
                return INACTIVE;
        }
        return ACTIVE;
    }

    @Override
    protected final String getStateName() {
        return "InitialState";
    }
}
