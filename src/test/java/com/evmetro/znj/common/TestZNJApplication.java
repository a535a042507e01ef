/*
 * Resets each named static or singleton field through reflection before handing over to
 * ZNJApplication.onCreate.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.server.BackendStub;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * 测试里的应用类 (robolectric.properties 的 application): 同一个 JVM 里测试一个接一个跑, 先清掉上一个测试留下的
 * 静态状态 (偏好设置单例连着上一个应用, 登录用户缓存, ButterKnife 防连点开关, 还订阅着事件的旧页面,
 * 电台播放单例绑着的旧服务, 加载框单例留着的旧页面的对话框, 后端替身留着的写入), 再照常启动 ZNJApplication.
 */
public class TestZNJApplication extends ZNJApplication {

    @Override
    public void onCreate() {
        SharedPreferenceManager.instance = null;
        BackendStub.stop();
        // A renamed or removed field makes the lookup throw. The wrapping IllegalStateException
        // then stops start-up rather than letting the test run on stale state.
        try {
            reset(LoginManager.class, "sUserInfo", null);
            reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            reset(EventBus.class, "defaultInstance", null);
            reset(ProgressUtil.class, "sInstance", null);
            set(ZjRadioPlayManager.getInstance(), "mBinder", null);
            set(ZjRadioPlayManager.getInstance(), "isStartingService", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Writes a static field: Field.set ignores the null receiver for statics, and setAccessible
     * lets private fields be written.
     */
    private static void reset(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Writes an instance field that is looked up on the object's runtime class only, so a field
     * declared on a superclass is not found.
     */
    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
