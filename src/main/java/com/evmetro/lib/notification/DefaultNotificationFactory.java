/*
 * Posts app notifications through one default channel. The constructor registers that channel on
 * API 26 and later, and the builder is created against it; older systems use the builder without a
 * channel.
 */
package com.evmetro.lib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * 应用的系统通知
 */
public class DefaultNotificationFactory {

    private static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "通知";

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public DefaultNotificationFactory(Context context) {
        // Uses the application context so the factory does not keep an activity alive.
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 抢购提醒：点击打开商品详情，同一商品只保留一条
     *
     * @param goodsId       商品 id，作为通知 id
     * @param contentIntent 点击通知时打开的页面
     * @param name          商品名
     */
    public void showSnapupRemindNotification(int goodsId, PendingIntent contentIntent, String name) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(mContext, CHANNEL_ID)
                : new Notification.Builder(mContext);
        // Uses the application's icon as the small icon; auto-cancel removes the notification once
        // it is tapped.
        builder.setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle("抢购提醒")
                .setContentText("您设置提醒的商品「" + name + "」马上开抢了")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Posting again with the same goods id replaces that item's earlier notification instead
        // of adding another.
        mNotificationManager.notify(goodsId, builder.build());
    }
}
