/*
 * Runs audio playback in the background through an IAudioOpt controller and hands clients a binder
 * built around this service. Event code 3303 from the event bus puts the service in the foreground
 * with a notification naming the current item, and code 3304 takes it out again; onStartCommand
 * enters the foreground briefly, as the existing comment describes. Bus registration in onCreate
 * is undone in onDestroy.
 */
package com.evmetro.znj.zjfm.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZjPlayAudioService extends Service {

  public static final String CHANNEL_ID = "znj_channel_025";
  public static final String ACITION_PLAY_AUDIO = "action.play.audio";

  NotificationManagerCompat mNotificationManager;

  @Override
  public void onCreate() {
    super.onCreate();
    mNotificationManager = NotificationManagerCompat.from(this);
    createNotificationChannel();
    // Registering makes receiveEvent live for the service's lifetime; onDestroy unregisters so the
    // bus keeps no reference to a destroyed service.
    EventBusUtil.register(this);
  }

  /**
   * BACKGROUND mode delivers events off the main thread when posted from it, so startForeground
   * here may run on a bus worker thread.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void receiveEvent(EventBean bean) {
    switch (bean.getEventCode()) {
      case 3303:
        Log.e("audio_service", "MSG_AUDIO_PLAY id=" + hashCode());
        // hashCode() is the notification id in both places, so repeated calls replace one
        // notification rather than stacking new ones.
        startForeground(hashCode(), buildNotification());
        break;
      case 3304:
        stopForeground(true);
        break;
    }
  }

  /**
   * The controller is created once per service instance, so its state is lost when the service is
   * recreated.
   */
  IAudioOpt playAudioNew = new ZjPlayAudioController();

  ZjPlayBinder binder = new ZjPlayBinder(this);

  public IAudioOpt getPlayAudioNew() {
    return playAudioNew;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.e("audio_service", "onStartCommand id=" + hashCode());
    // 以 startForegroundService 启动，须在时限内进入前台；还没在播放就随即退出前台
    startForeground(hashCode(), buildNotification());
    if (!playAudioNew.isPlayIng()) {
      stopForeground(true);
    }
    // START_STICKY asks the system to recreate the service after it is killed; the intent may then
    // be null, which this method never reads.
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  private Notification buildNotification() {
    String appName = getString(R.string.app_name);
    // With no play item the text falls back to the app name.
    String content = playAudioNew.getPlayItem() != null ? playAudioNew.getPlayItem().getAudioPlayName() : appName;
    Intent notificationIntent = new Intent(this, MainActivity.class);
    Bundle bundle = new Bundle();
    notificationIntent.putExtras(bundle);
    notificationIntent.setAction(ACITION_PLAY_AUDIO);
    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent,
    // updating its extras.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                                    .setSmallIcon(R.drawable.logo)
                                    .setContentIntent(contentIntent)
                                    .setContentTitle(getString(R.string.app_name))
                                    .setContentText(content)
                                    .setPriority(4)
                                    .setWhen(System.currentTimeMillis())
                                    .build();
    return notification;
  }

  private void createNotificationChannel() {
    // Channels exist only from API 26; below that NotificationCompat ignores CHANNEL_ID.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
      // Low importance shows the notification without sound; recreating an existing id does not
      // raise it.
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "ZaiNanJing", NotificationManager.IMPORTANCE_LOW);
      notificationManager.createNotificationChannel(channel);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
    Log.e("audio_service", "onDestroy id=" + hashCode());
  }

}
