/*
 * Main-thread Handler that keeps only a weak reference to its Context. It passes messages to
 * handleDefMsg only while that Context has not been garbage collected.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用页面的 Handler，页面回收后不再处理消息
 */
public abstract class WeakHandler extends Handler {
    private final WeakReference<Context> mContextRef;

    public WeakHandler(Context context) {
        // Always bound to the main looper, so handleDefMsg runs on the UI thread whichever thread
        // builds the handler.
        super(Looper.getMainLooper());
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mContextRef.get() == null) {
            return;
        }
        handleDefMsg(msg);
    }

    public abstract void handleDefMsg(Message msg);
}
