// Stand-in for JAnalytics (JiGuang analytics): nothing is sent; the page starts and ends and the count events it is given are recorded in order.
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JAnalyticsInterface {

    private static final List<String> sRecords = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(Context context, String pageName) {
        sRecords.add("pageStart:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        sRecords.add("pageEnd:" + pageName);
    }

    public static void onEvent(Context context, CountEvent event) {
        sRecords.add("event:" + event.getEventId());
    }

    /** 已记录的统计，如 "pageStart:页面名"、"event:事件id" */
    public static List<String> getRecords() {
        synchronized (sRecords) {
            return new ArrayList<>(sRecords);
        }
    }
}
