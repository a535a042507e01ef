// Stand-in for the WeBank simple analytics SDK logger: writes warnings to the Android log.
package com.webank.simple.wbanalytics;

import android.util.Log;

public final class WBSLogger {

    private WBSLogger() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
