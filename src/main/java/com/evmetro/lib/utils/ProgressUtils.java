/*
 * Static shortcut for closing the shared loading dialog, delegating to the ProgressUtil singleton.
 */
package com.evmetro.lib.utils;

/**
 * 加载框的静态入口，与 {@link ProgressUtil#instance()} 是同一个加载框
 */
public class ProgressUtils {

    private ProgressUtils() {
    }

    /**
     * 关闭当前显示的加载框
     */
    public static void dismiss() {
        ProgressUtil.instance().dismiss();
    }
}
