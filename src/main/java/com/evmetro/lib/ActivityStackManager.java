/*
 * Tracks open activities through the lifecycle callbacks so other code can find the foreground one
 * without holding its own reference. Each created activity is appended as a weak reference, and
 * resuming moves it to the end. Destruction removes it, so the tail of the list is the most
 * recently resumed activity. Reads and writes go through the same synchronized methods on one
 * list.
 */
package com.evmetro.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的 Activity，需在 Application 中注册：
 * registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Ordered oldest first. Weak references let a destroyed activity be collected even if its
     * callback was missed, and such cleared entries are skipped or pruned.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * 最后打开且尚未销毁的 Activity，没有时为 null
     */
    public synchronized Activity getCurrentActivity() {
        // Walks from the tail so the newest live activity wins; a finishing one is passed over in
        // favour of the one beneath it.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private synchronized void remove(Activity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity item = mActivities.get(i).get();
            // Also drops every cleared reference it meets, so dead entries do not pile up.
            if (item == null || item == activity) {
                mActivities.remove(i);
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // 回到前台的 Activity 移到栈顶
        remove(activity);
        mActivities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
