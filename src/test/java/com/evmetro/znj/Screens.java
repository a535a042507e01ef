/*
 * Shared by tests and the launch command. It swaps RxJava's io scheduler for a counting thread
 * pool, points the app at the backend stub, and launches activities with Robolectric the way the
 * system would. settle then pumps the main looper until the counted io work is done. texts walks a
 * view tree depth-first and gathers the text of visible TextViews, one per line, so assertions can
 * match on screen content.
 */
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
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * 测试和启动命令共用: 把应用指到后端替身, 像系统那样启动页面, 等网络回来, 读出屏幕上看得见的文字.
 */
public final class Screens {

    /** 应用在 io 线程上还没做完的任务数 (请求从发出到结果交给主线程). */
    private static final AtomicInteger sPendingIo = new AtomicInteger();
    /**
     * Daemon threads keep unfinished requests from holding the JVM open after tests end.
     */
    private static final ExecutorService sIoPool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "screens-io");
        thread.setDaemon(true);
        return thread;
    });
    private static final Scheduler sTrackedIo = Schedulers.from(command -> {
        // The counter rises before the task is handed to the pool, so settle cannot see zero
        // between submit and run. The finally block lowers it even when the task throws.
        sPendingIo.incrementAndGet();
        sIoPool.execute(() -> {
            try {
                command.run();
            } finally {
                sPendingIo.decrementAndGet();
            }
        });
    });

    private Screens() {
    }

    /** Schedulers.io() 换成记数的线程池, settle 才知道请求是否都回来了 (RxJavaPlugins.reset 之后重新装上). */
    private static void trackIo() {
        // This installs the scheduler only when no handler is set, so after RxJavaPlugins.reset
        // clears it the next call installs it again.
        if (RxJavaPlugins.getIoSchedulerHandler() == null) {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> sTrackedIo);
        }
    }

    /** 启动后端替身 (已启动时沿用), 用系统属性 znj.backend 把应用的所有主机指向它. */
    public static void backend() throws Exception {
        trackIo();
        // Whatever BackendStub.start returns is stored under the property the app's Retrofit setup
        // reads.
        System.setProperty(RetrofitManager.BACKEND_PROPERTY, BackendStub.start());
    }

    /** 按类名和附加数据启动页面 (经清单和 ZNJApplication), 等主线程把网络回来的数据处理完. 像手机上点开页面那样处于触摸模式. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        backend();
        // Touch mode is set before the activity is built, so its first layout already runs in
        // touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Setting an explicit component lets Robolectric resolve the activity through the
        // manifest.
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        // setup drives the activity through create, start, resume and visible before any waiting
        // begins.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent());
    }

    /** 让后台线程的请求回来, 主线程处理完它们: 至少两秒, 机器慢时等到 io 上的请求都做完 (最多十秒). */
    public static void settle() throws InterruptedException {
        trackIo();
        // The loop runs at least 20 rounds of 100ms, which is 2 seconds. It continues while io
        // work is pending, up to 100 rounds or 10 seconds, then returns even if work is still
        // pending.
        for (int i = 0; i < 20 || (sPendingIo.get() > 0 && i < 100); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // A last idle runs results posted after the final sleep.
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
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. EditText is a TextView, so typed input is collected too.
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
