// Stand-in for Tencent X5 (com.tencent.smtt): cookie syncing, handed on to the framework's CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private final android.webkit.CookieSyncManager mSystem;

    private CookieSyncManager(Context context) {
        mSystem = android.webkit.CookieSyncManager.createInstance(context);
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager(context);
        }
        return sInstance;
    }

    public void startSync() {
        mSystem.startSync();
    }

    public void stopSync() {
        mSystem.stopSync();
    }

    public void sync() {
        mSystem.sync();
    }
}
