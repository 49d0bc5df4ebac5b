/*
 * The system delivers onNotificationPosted to this listener once the user grants access. Each call
 * reads IS_NOTI_ENABLE again, so switching the flag takes effect from the next notification
 * without restarting the service.
 */
package com.beltatro.applock.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.beltatro.applock.support.SupportedClass;

/**
 * The app's notification listener. While the notification lock is saved on, each notification that
 * another app posts is taken off the status bar; while it is off, they stay.
 */
public class ScreenLockNotificationMonitor extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The app's own package is skipped, so its own notifications are never removed.
        if (SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE) && !getPackageName().equals(sbn.getPackageName())) {
            cancelNotification(sbn.getKey());
        }
    }
}
