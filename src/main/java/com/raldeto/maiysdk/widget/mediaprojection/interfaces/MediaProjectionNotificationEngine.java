package com.raldeto.maiysdk.widget.mediaprojection.interfaces;

import android.app.Notification;

/**
 * Gives the notification the screen recording service shows while it runs in the foreground.
 */
public interface MediaProjectionNotificationEngine {
    Notification getNotification();
}
