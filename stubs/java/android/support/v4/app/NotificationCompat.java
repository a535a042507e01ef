// Stand-in for the Android support library: v4 NotificationCompat, its Builder being the framework Notification.Builder on a channel.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    private NotificationCompat() {
    }

    public static class Builder extends Notification.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
