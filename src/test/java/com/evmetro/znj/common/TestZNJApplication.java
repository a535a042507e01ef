package com.evmetro.znj.common;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;

import java.lang.reflect.Field;

/**
 * 测试里的应用类 (robolectric.properties 的 application): 同一个 JVM 里测试一个接一个跑, 先清掉上一个测试留下的
 * 静态状态 (偏好设置单例连着上一个应用, 登录用户缓存, ButterKnife 防连点开关), 再照常启动 ZNJApplication.
 */
public class TestZNJApplication extends ZNJApplication {

    @Override
    public void onCreate() {
        SharedPreferenceManager.instance = null;
        try {
            reset(LoginManager.class, "sUserInfo", null);
            reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void reset(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
