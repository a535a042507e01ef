/*
 * Shared base for the machine's states: the constructor caches the service, its params, the frame
 * buffer and the result holder from one StateContext, and subclasses act on messages through
 * dispatch and transitionTo, which both go through the context's message handler.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

// 抽象状态基类
abstract class BaseState extends StateBase implements StateCodes {
    // 模块标签
    protected static final String TAG = "StateMachine";
    // 检测上下文对象
    protected StateContext context;
    // 活体检测服务
    protected ALBiometricsService service;
    // 活体检测参数
    protected ALBiometricsParams params;
    protected FrameBuffer frames;
    protected ResultHolder result;

    /**
     * Takes the params from the service once; later changes arrive only through setParams.
     */
    public BaseState(StateContext context) {
        this.context = context;
        this.service = context.service;
        this.params = service.getParams();
        this.frames = this.context.frameBuffer;
        this.result = this.context.resultHolder;
    }

    /**
     * A null argument is ignored, keeping the current params.
     */
    protected final void setParams(ALBiometricsParams params) {
        if (params != null) {
            this.params = params;
        }
    }

    /**
     * Hands the message to the handler's deferMessage; InitialState calls this right before
     * transitionTo.
     */
    protected final void dispatch(Message message) {
        StateContext context = this.context;
        // 消息转发
        StateMachine.MessageHandler.deferMessage(context.messageHandler, message);
    }

    protected final void transitionTo(State state) {
        StateContext context = this.context;
        if (state != null) {
            // 转换状态
            StateMachine.MessageHandler.transitionTo(context.messageHandler, state);
        }
    }

    @Override
    public void enter() {
        super.enter();
    }

    /**
     * Final and empty, so no state runs cleanup on leaving.
     */
    @Override
    public final void exit() {
    }

    protected abstract String getStateName();
}
