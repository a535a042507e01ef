/*
 * Static pass-throughs to JAnalyticsInterface for tracking page start and end and for counting
 * events; the private constructor keeps the class from being instantiated.
 */
package com.lorverio.lib.janalytics;

import android.content.Context;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

/**
 * @description 极光统计：页面流与计数事件
 */
public class JAnalyticsManager {

    private JAnalyticsManager() {
    }

    public static void onPageStart(Context context, String pageName) {
        JAnalyticsInterface.onPageStart(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        JAnalyticsInterface.onPageEnd(context, pageName);
    }

    public static void onEvent(Context context, String eventId) {
        // Each call wraps the id in a new CountEvent that carries nothing but the id.
        JAnalyticsInterface.onEvent(context, new CountEvent(eventId));
    }
}
