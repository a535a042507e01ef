/*
 * Checks whether this app's notifications are turned off and, if so, shows a confirm dialog that
 * opens the app's details page in system settings.
 */
package com.evmetro.znj.common.jpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evmetro.znj.util.DialogUtil;

/**
 * 推送相关
 */
public class JPushUtil {

    /**
     * 通知被关闭时提示用户去系统设置打开
     */
    public static void checkNotifyPermission(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // When there is no notification service, or notifications are already on, there is nothing
        // to ask.
        if (manager == null || manager.areNotificationsEnabled()) {
            return;
        }
        DialogUtil.showConfirmDialog(activity, "打开通知，及时获取订单和活动消息", "去打开", () -> {
            // The package URI points the settings screen at this app's own entry.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
    }
}
