/*
 * Tests the two messaging services. Messages are delivered as MESSAGING_EVENT intents to a built
 * service, and the shadow NotificationManager is inspected for notification 100. The token service
 * is checked through the log line it writes.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beltatro.applock.fcm.AppFirebaseInstanceIDService;
import com.beltatro.applock.fcm.AppFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shadow for the whole test, so notifications from every delivery collect here.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Delivers a message with the given key and value pairs, and returns notification 100. */
    private Notification deliver(ServiceController<AppFirebaseMessagingService> service, String... data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        service.withIntent(intent).startCommand(0, 1);
        assertEquals(1, notifications.size());
        return notifications.getNotification(100);
    }

    private static String extra(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void eachMessageBecomesNotification100OpeningTheStoreLink() {
        ServiceController<AppFirebaseMessagingService> service = Robolectric.buildService(AppFirebaseMessagingService.class).create();
        Notification notification = deliver(service, "title", "Sale", "body", "Themes at half price");
        assertEquals("Sale", extra(notification, Notification.EXTRA_TITLE));
        assertEquals("Themes at half price", extra(notification, Notification.EXTRA_TEXT));
        assertEquals("Themes at half price", extra(notification, Notification.EXTRA_BIG_TEXT));
        // Auto-cancel is expected, so tapping the notification clears it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent is expected to view the playstore_link string.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(app.getString(R.string.playstore_link), open.getDataString());

        // Same service and a message without a title: the earlier title Sale is expected to carry
        // over while the text changes.
        notification = deliver(service, "body", "New backgrounds");
        assertEquals("Sale", extra(notification, Notification.EXTRA_TITLE));
        assertEquals("New backgrounds", extra(notification, Notification.EXTRA_TEXT));

        // A fresh instance with no data at all falls back to app_name for the title, so the
        // carried title belongs to one service instance.
        notification = deliver(Robolectric.buildService(AppFirebaseMessagingService.class).create());
        assertEquals(app.getString(R.string.app_name), extra(notification, Notification.EXTRA_TITLE));
    }

    @Test
    public void startingTheTokenServiceLogsTheRefreshedToken() {
        Robolectric.buildService(AppFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The expected line embeds the token that FirebaseInstanceId reports, matched under the
        // MyInstanceIDLS tag.
        assertTrue(ShadowLog.getLogsForTag("MyInstanceIDLS").stream().anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
    }
}
