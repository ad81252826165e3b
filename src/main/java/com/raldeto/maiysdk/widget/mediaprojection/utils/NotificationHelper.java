package com.raldeto.maiysdk.widget.mediaprojection.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes notification builders on the SDK's screen recording channel. MediaProjectionHelper gives it
 * its context when it starts the service.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "ml_screen_record";
    private static final NotificationHelper instance = new NotificationHelper();
    private Context context;

    public static NotificationHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A builder on the channel with its small icon set, for the caller to finish.
     */
    @SuppressWarnings("deprecation")
    public Notification.Builder createSystem() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录屏", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.presence_video_online);
    }
}
