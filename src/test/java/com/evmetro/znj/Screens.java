package com.evmetro.znj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.server.BackendStub;
import com.evmetro.znj.util.RetrofitManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 测试和启动命令共用: 把应用指到后端替身, 像系统那样启动页面, 等网络回来, 读出屏幕上看得见的文字.
 */
public final class Screens {

    private Screens() {
    }

    /** 启动后端替身 (已启动时沿用), 用系统属性 znj.backend 把应用的所有主机指向它. */
    public static void backend() throws Exception {
        System.setProperty(RetrofitManager.BACKEND_PROPERTY, BackendStub.start());
    }

    /** 按类名和附加数据启动页面 (经清单和 ZNJApplication), 等主线程把网络回来的数据处理完. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        backend();
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent());
    }

    /** 让后台线程的请求回来, 主线程处理完它们. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** 看得见的文字, 一行一个. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
