package com.evmetro.znj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 启动命令 (README): 在宿主 Robolectric 里起后端替身, 用系统属性 znj.backend 把应用指过去,
 * 经 ZNJApplication 启动清单的启动页 MainActivity, 或 -Dactivity=类名 (带 -Dextras=键=值,键:int=值) 指定的页面,
 * 再打印屏幕上看得见的文字和底部选中的标签.
 * 名字不以 Test 结尾: 只有 -Dtest=StartApp 时才跑.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("znj.backend", BackendStub.start());
        try {
            Activity activity = launch(System.getProperty("activity", MainActivity.class.getName()),
                    System.getProperty("extras", ""));
            System.out.println("== " + activity.getClass().getName() + " ==");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            BackendStub.stop();
        }
    }

    /** 按类名和附加数据启动页面, 等主线程把网络回来的数据都处理完. */
    static Activity launch(String className, String extras) throws Exception {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), className);
        for (String pair : extras.split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** 让后台线程的请求回来, 主线程处理完它们. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof BottomBar) {
            System.out.println(indent + "[选中的标签: " + ((BottomBar) view).getCurrentTabPosition() + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
