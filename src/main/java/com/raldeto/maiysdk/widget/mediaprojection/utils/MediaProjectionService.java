/*
 * Runs as a foreground service for the length of a screen capture. On each start it shows the
 * notification that the helper's notification engine supplies, declaring the media projection type
 * where the platform takes one.
 */
package com.raldeto.maiysdk.widget.mediaprojection.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

/**
 * The foreground service that screen capture runs under, showing the notification engine's
 * notification.
 */
public class MediaProjectionService extends Service {
    private static final int NOTIFICATION_ID = 10086;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A notification engine must already be set on MediaProjectionHelper before this service
        // starts. Otherwise this call has nothing to read.
        Notification notification = MediaProjectionHelper.getInstance().getNotificationEngine().getNotification();
        // From Android 10 (Q) the foreground service type is passed explicitly as media
        // projection. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service only supports starting, not binding.
        return null;
    }
}
