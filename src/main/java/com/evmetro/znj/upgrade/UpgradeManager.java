/*
 * Asks the server for the newest Android version. When its version code is higher than the
 * installed one, an upgrade dialog is shown on the given activity. Confirming opens the download
 * link with a view intent, and for a forced upgrade it also finishes the activity.
 */
package com.evmetro.znj.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 版本升级：启动时查询最新版本，有新版本时提示去下载
 */
public class UpgradeManager {
    private static final String URL_APP_VERSION = "appVersion/findNewest";
    private static final String DEVICE_TYPE = "android";

    public static void checkNewVersion(final Activity activity) {
        RetrofitManager.getInstance().getApiService()
                .getAppVersion(URL_APP_VERSION, DEVICE_TYPE)
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .compose(RxUtil.<UpgradeInfo>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<UpgradeInfo>() {
                    @Override
                    public void onNext(UpgradeInfo info) {
                        super.onNext(info);
                        // Example: installed 12 and server 13 shows the dialog; a server version
                        // of 12 or lower does nothing. An activity that is finishing gets no
                        // dialog.
                        if (info != null && info.getVersionCode() > currentVersionCode(activity)
                                && !activity.isFinishing()) {
                            showUpgradeDialog(activity, info);
                        }
                    }
                });
    }

    private static int currentVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields the largest int, so no server version can count as newer.
            return Integer.MAX_VALUE;
        }
    }

    private static void showUpgradeDialog(final Activity activity, final UpgradeInfo info) {
        // When a description is present, it goes on its own line after the version name.
        String msg = "发现新版本 " + info.getVersionName()
                + (TextUtils.isEmpty(info.getDescription()) ? "" : "\n" + info.getDescription());
        // The fourth argument is false only when isForce is 1.
        DialogUtil.showConfirmDialog(activity, msg, "立即升级", info.getIsForce() != 1, () -> {
            // An empty link opens nothing, but a forced upgrade still finishes the activity.
            if (!TextUtils.isEmpty(info.getDownloadUrl())) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
            }
            if (info.getIsForce() == 1) {
                activity.finish();
            }
        }, null);
    }
}
