/*
 * Sets ButterKnife's static debounce flag back to true by reflection before clicking, then idles
 * the main looper so the click's posted work runs.
 */
package com.evmetro.znj.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowLooper;

/** 点 ButterKnife 绑定的按钮: 它的防连点标志是静态的, 别的测试点击后没等主线程复位就结束时会一直挡着, 先复位. */
public final class Clicks {

    private Clicks() {
    }

    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
