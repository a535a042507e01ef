/*
 * Relays biometrics events to the listener registered on an ALBiometricsService, on the main
 * thread. A caller obtains a Message whose what code (1 to 14) picks the event and whose obj
 * carries the payload, then passes it to sendMessage. The ListenerHandler is bound to the main
 * Looper; its handleMessage calls the matching static notify method. Each notify method fetches
 * the listener from the service at delivery time and casts it to that event's interface. It
 * returns without action when the listener is null, so events sent while no listener is set are
 * dropped. Messages sent without delay are handled in the order they were sent.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.listener.OnLogTrackListener;
import com.alibaba.security.biometrics.service.model.ABDetectFrame;
import com.alibaba.security.biometrics.service.model.ALBiometricsEvents;
import com.alibaba.security.biometrics.service.model.result.ABImageResult;

/**
 * Biometrics事件分发，在主线程中回调Service上注册的事件监听
 */
public final class ABListenerOperator implements ListenerOperator {

    private static final String TAG = "ABListenerOperator";

    /**
     * Source of the listener for each dispatch; it is read again every time a message is handled,
     * so a listener changed on the service also receives messages that were already queued.
     */
    public ALBiometricsService service;

    /**
     * Created once in the constructor; every Message from obtainMessage carries it as its target,
     * so all events funnel through its handleMessage.
     */
    public ListenerHandler handler;

    /**
     * The constructor may run on any thread, because the handler asks for the main Looper
     * explicitly rather than the calling thread's Looper.
     */
    public ABListenerOperator(ALBiometricsService service) {
        this.service = service;
        this.handler = new ListenerHandler(this);
    }

    /**
     * Instance form of the detect-start dispatch; ListenerHandler calls the static overload that
     * takes an operator, and both read the listener from service at call time.
     */
    private void notifyDetectStart() {
        final ALBiometricsEvents.OnDetectStartListener onDetectStartListener =
            service.getABEventListener();
        if (onDetectStartListener != null) {
            onDetectStartListener.onDetectStart();
        }
    }

    /**
     * msg.obj is cast to ABImageResult; a null obj reaches the listener as null, while an obj of
     * another type throws ClassCastException.
     */
    private void notifyDetectContinue(Message msg) {
        final ALBiometricsEvents.OnDetectContinueListener onDetectContinueListener =
            service.getABEventListener();
        if (onDetectContinueListener != null) {
            onDetectContinueListener.onDetectContinue((ABImageResult)msg.obj);
        }
    }

    private void notifyAdjustStart() {
        final ALBiometricsEvents.OnAdjustStartListener onAdjustStartListener =
            service.getABEventListener();
        if (onAdjustStartListener != null) {
            onAdjustStartListener.onAdjustStart();
        }
    }

    private void notifyAdjustEnd() {
        final ALBiometricsEvents.OnAdjustEndListener onAdjustEndListener = service.getABEventListener();
        if (onAdjustEndListener != null) {
            onAdjustEndListener.onAdjustEnd();
        }
    }

    /**
     * The ActionInfo payload is read only when a listener exists; with a listener present, a null
     * obj throws NullPointerException on the field read.
     */
    private void notifyActionStart(Message msg) {
        final ALBiometricsEvents.OnActionStartListener onActionStartListener =
            service.getABEventListener();
        if (onActionStartListener != null) {
            final ActionInfo actionInfo = (ActionInfo) msg.obj;
            onActionStartListener.onActionStart(actionInfo.type, actionInfo.index, actionInfo.count);
        }
    }

    private void notifyActionEnd(Message msg) {
        final ALBiometricsEvents.OnActionEndListener onActionEndListener = service.getABEventListener();
        if (onActionEndListener != null) {
            final ActionInfo actionInfo = (ActionInfo) msg.obj;
            onActionEndListener.onActionEnd(actionInfo.type, actionInfo.index, actionInfo.count);
        }
    }

    private void notifyRecognizeStart() {
        final ALBiometricsEvents.OnRecognizeStartListener onRecognizeStartListener =
            service.getABEventListener();
        if (onRecognizeStartListener != null) {
            onRecognizeStartListener.onRecognizeStart();
        }
    }

    private void notifyRecognizeEnd() {
        final ALBiometricsEvents.OnRecognizeEndListener onRecognizeEndListener =
            service.getABEventListener();
        if (onRecognizeEndListener != null) {
            onRecognizeEndListener.onRecognizeEnd();
        }
    }

    private void notifyReflectStart() {
        final ALBiometricsEvents.OnReflectStartListener onReflectStartListener =
            service.getABEventListener();
        if (onReflectStartListener != null) {
            onReflectStartListener.onReflectStart();
        }
    }

    private void notifyReflectEnd() {
        final ALBiometricsEvents.OnReflectEndListener onReflectEndListener = service.getABEventListener();
        if (onReflectEndListener != null) {
            onReflectEndListener.onReflectEnd();
        }
    }

    private void notifyFrameDetected(Message msg) {
        final ALBiometricsEvents.OnFrameDetectedListener onFrameDetectedListener =
            service.getABEventListener();
        if (onFrameDetectedListener != null) {
            final ABDetectFrame detectFrame = (ABDetectFrame) msg.obj;
            onFrameDetectedListener.onFrameDetected(detectFrame);
        }
    }

    /**
     * Code and Bundle come from the MessageInfo payload; the Bundle may be null and is passed on
     * as is.
     */
    private void notifyMessage(Message msg) {
        final ALBiometricsEvents.OnMessageListener onMessageListener =
            service.getABEventListener();
        if (onMessageListener != null) {
            final MessageInfo messageInfo = (MessageInfo) msg.obj;
            onMessageListener.onMessage(messageInfo.code, messageInfo.data);
        }
    }

    private void notifyFinish(Message msg) {
        final ALBiometricsEvents.OnFinishListener onFinishListener = service.getABEventListener();
        if (onFinishListener != null) {
            final MessageInfo messageInfo = (MessageInfo) msg.obj;
            onFinishListener.onFinish(messageInfo.code, messageInfo.data);
        }
    }

    /**
     * The payload is cast to Bundle and handed over unchanged, so the listener sees the same
     * Bundle the sender built.
     */
    private void notifyOldLogRecord(Message msg) {
        final OnLogTrackListener onLogTrackListener = service.getABEventListener();
        if (onLogTrackListener != null) {
            onLogTrackListener.onOldLogRecord((Bundle) msg.obj);
        }
    }

    /**
     * 从消息池中获取消息，创建时设置目标Handler
     *
     * @param what 消息类型
     * @return 消息体
     */
    private Message obtainMessage(final int what) {
        // Pooled Messages avoid one allocation per event; this variant leaves obj null, which
        // suits codes 1, 3, 4, 7, 8, 9 and 10. Codes 5, 6, 12 and 13 dereference obj and need the
        // two-argument form.
        Message message = Message.obtain(handler, what);
        return message;
    }

    /**
     * 从消息池中获取消息，创建时设置目标Handler
     *
     * @param what 消息类型
     * @param obj  消息内容
     * @return 消息体
     */
    private Message obtainMessage(final int what, final Object obj) {
        // obj must match the cast for its code: ABImageResult for 2, ActionInfo for 5 and 6,
        // ABDetectFrame for 11, MessageInfo for 12 and 13, Bundle for 14. A mismatch throws
        // ClassCastException on the main thread when a listener is registered.
        Message message = Message.obtain(handler, what, obj);
        return message;
    }

    /**
     * 将消息发送到主线程Handler处理，消息为空时忽略
     *
     * @param message 消息体
     */
    public final void sendMessage(Message message) {
        // The null check lets callers pass a message straight through without guarding. A message
        // already queued must not be sent again, because the Handler's queue rejects a message in
        // use with IllegalStateException.
        if (message != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Handles code 1 on the main thread; because the listener is looked up now, one registered
     * after the message was sent still receives it.
     */
    private static void notifyDetectStart(ABListenerOperator operator) {
        final ALBiometricsEvents.OnDetectStartListener onDetectStartListener =
            operator.service.getABEventListener();
        if (onDetectStartListener != null) {
            onDetectStartListener.onDetectStart();
        }
    }

    /**
     * Handles code 2, passing the ABImageResult payload, or null, to onDetectContinue.
     */
    private static void notifyDetectContinue(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnDetectContinueListener onDetectContinueListener =
            operator.service.getABEventListener();
        if (onDetectContinueListener != null) {
            onDetectContinueListener.onDetectContinue((ABImageResult)msg.obj);
        }
    }

    private static void notifyAdjustStart(ABListenerOperator operator) {
        final ALBiometricsEvents.OnAdjustStartListener onAdjustStartListener =
            operator.service.getABEventListener();
        if (onAdjustStartListener != null) {
            onAdjustStartListener.onAdjustStart();
        }
    }

    private static void notifyAdjustEnd(ABListenerOperator operator) {
        final ALBiometricsEvents.OnAdjustEndListener onAdjustEndListener =
            operator.service.getABEventListener();
        if (onAdjustEndListener != null) {
            onAdjustEndListener.onAdjustEnd();
        }
    }

    /**
     * Handles code 5; the ActionInfo fields map to the callback's type, index and count arguments
     * in that order, for example (type, 0, 3) for the first of three actions.
     */
    private static void notifyActionStart(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnActionStartListener onActionStartListener =
            operator.service.getABEventListener();
        if (onActionStartListener != null) {
            final ActionInfo actionInfo = (ActionInfo) msg.obj;
            onActionStartListener.onActionStart(actionInfo.type, actionInfo.index, actionInfo.count);
        }
    }

    /**
     * Handles code 6 with the same ActionInfo unpacking as code 5.
     */
    private static void notifyActionEnd(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnActionEndListener onActionEndListener =
            operator.service.getABEventListener();
        if (onActionEndListener != null) {
            final ActionInfo actionInfo = (ActionInfo) msg.obj;
            onActionEndListener.onActionEnd(actionInfo.type, actionInfo.index, actionInfo.count);
        }
    }

    private static void notifyRecognizeStart(ABListenerOperator operator) {
        final ALBiometricsEvents.OnRecognizeStartListener onRecognizeStartListener =
            operator.service.getABEventListener();
        if (onRecognizeStartListener != null) {
            onRecognizeStartListener.onRecognizeStart();
        }
    }

    private static void notifyRecognizeEnd(ABListenerOperator operator) {
        final ALBiometricsEvents.OnRecognizeEndListener onRecognizeEndListener =
            operator.service.getABEventListener();
        if (onRecognizeEndListener != null) {
            onRecognizeEndListener.onRecognizeEnd();
        }
    }

    private static void notifyReflectStart(ABListenerOperator operator) {
        final ALBiometricsEvents.OnReflectStartListener onReflectStartListener =
            operator.service.getABEventListener();
        if (onReflectStartListener != null) {
            onReflectStartListener.onReflectStart();
        }
    }

    private static void notifyReflectEnd(ABListenerOperator operator) {
        final ALBiometricsEvents.OnReflectEndListener onReflectEndListener =
            operator.service.getABEventListener();
        if (onReflectEndListener != null) {
            onReflectEndListener.onReflectEnd();
        }
    }

    /**
     * Handles code 11, passing the frame object through without copying.
     */
    private static void notifyFrameDetected(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnFrameDetectedListener onFrameDetectedListener =
            operator.service.getABEventListener();
        if (onFrameDetectedListener != null) {
            onFrameDetectedListener.onFrameDetected((ABDetectFrame) msg.obj);
        }
    }

    /**
     * Handles code 12; messageInfo is only touched after the listener check, so a null payload is
     * harmless when no listener is set.
     */
    private static void notifyMessage(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnMessageListener onMessageListener =
            operator.service.getABEventListener();
        if (onMessageListener != null) {
            final MessageInfo messageInfo = (MessageInfo) msg.obj;
            onMessageListener.onMessage(messageInfo.code, messageInfo.data);
        }
    }

    /**
     * Handles code 13 with the same MessageInfo unpacking as code 12, but on the finish listener.
     */
    private static void notifyFinish(ABListenerOperator operator, Message msg) {
        final ALBiometricsEvents.OnFinishListener onFinishListener =
            operator.service.getABEventListener();
        if (onFinishListener != null) {
            final MessageInfo messageInfo = (MessageInfo) msg.obj;
            onFinishListener.onFinish(messageInfo.code, messageInfo.data);
        }
    }

    /**
     * Handles code 14, forwarding the Bundle payload to the log-track listener.
     */
    private static void notifyOldLogRecord(ABListenerOperator operator, Message msg) {
        final OnLogTrackListener onLogTrackListener = operator.service.getABEventListener();
        if (onLogTrackListener != null) {
            onLogTrackListener.onOldLogRecord((Bundle) msg.obj);
        }
    }

    /**
     * Static nested Handler that keeps the operator in an explicit field. Passing the main Looper
     * to super makes handleMessage run on the UI thread whichever thread sent the message.
     */
    static final class ListenerHandler extends Handler {

        private final ABListenerOperator operator;

        public ListenerHandler(ABListenerOperator operator) {
            super(Looper.getMainLooper());
            this.operator = operator;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Each what code maps to exactly one notify method, and these codes are the contract
            // with senders. A new event needs a new case here plus a matching payload type.
            switch (msg.what) {
                case 1:
                    notifyDetectStart(operator);
                    break;
                case 2:
                    notifyDetectContinue(operator, msg);
                    break;
                case 3:
                    notifyAdjustStart(operator);
                    break;
                case 4:
                    notifyAdjustEnd(operator);
                    break;
                case 5:
                    notifyActionStart(operator, msg);
                    break;
                case 6:
                    notifyActionEnd(operator, msg);
                    break;
                case 7:
                    notifyRecognizeStart(operator);
                    break;
                case 8:
                    notifyRecognizeEnd(operator);
                    break;
                case 9:
                    notifyReflectStart(operator);
                    break;
                case 10:
                    notifyReflectEnd(operator);
                    break;
                case 11:  // 帧回调
                    notifyFrameDetected(operator, msg);
                    break;
                case 12: // 消息码
                    notifyMessage(operator, msg);
                    break;
                case 13: // 结束
                    notifyFinish(operator, msg);
                    break;
                case 14: // 日志
                    notifyOldLogRecord(operator, msg);
                    break;
                // Handler's default handleMessage does nothing, so unknown codes are dropped
                // without error.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
