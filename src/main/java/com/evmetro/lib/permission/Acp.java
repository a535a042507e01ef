/*
 * Checks each permission against the process's own pid and uid, and calls onGranted at once when
 * none is missing. Otherwise it uses the context itself, or the current activity from
 * ActivityStackManager, and adds a headless RequestFragment. That fragment asks the system only
 * for the missing permissions, reports the result once and then removes itself.
 */
package com.evmetro.lib.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.evmetro.lib.ActivityStackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 onGranted，否则向系统申请，按用户的选择回调 onGranted 或 onDenied
 */
public class Acp {

    private static final String FRAGMENT_TAG = "com.evmetro.lib.permission.Acp";

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    /**
     * @param context Activity 或 Application；为 Application 时在当前显示的 Activity 上申请
     */
    public static Acp getInstance(Context context) {
        // A new object on every call; nothing is kept between requests.
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (mContext.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        Activity activity = mContext instanceof Activity
                ? (Activity) mContext : ActivityStackManager.getInstance().getCurrentActivity();
        // Before API 23 permissions are granted at install time, so anything still missing cannot
        // be requested at runtime.
        if (Build.VERSION.SDK_INT < 23 || activity == null || activity.isFinishing()) {
            // 无法向用户申请，按被拒绝处理
            listener.onDenied(denied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fields are set directly rather than through arguments, so they do not survive
        // re-creation of the fragment; onCreate handles that case.
        fragment.mPermissions = denied.toArray(new String[0]);
        fragment.mListener = listener;
        FragmentManager fragmentManager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the request go through even after the activity's state has
        // been saved.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 不显示界面的 Fragment，用来向系统申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x0AC9;

        private String[] mPermissions;
        private AcpListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // 页面重建后已没有等待结果的调用方
                removeSelf();
                return;
            }
            // After re-creation with saved state, the system request is not sent again.
            if (savedInstanceState == null) {
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            if (permissions.length == 0) {
                // 申请被打断，视为全部被拒绝
                denied.addAll(Arrays.asList(mPermissions));
            }
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant entry counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The listener is taken and cleared before removal, so a second result cannot call it
            // again.
            AcpListener listener = mListener;
            mListener = null;
            removeSelf();
            if (listener == null) {
                return;
            }
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }

        private void removeSelf() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
