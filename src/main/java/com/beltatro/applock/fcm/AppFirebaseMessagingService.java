/*
 * Turns incoming Firebase Cloud Messaging data payloads into one system notification.
 * onMessageReceived copies the payload's "title" and "body" entries into the title and message
 * fields, then calls notification. notification builds a notification that opens the Play Store
 * link and posts it under a fixed id. The title and message fields are shared between the two
 * methods and keep their values between calls on the same service instance.
 */
package com.beltatro.applock.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.beltatro.applock.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    public NotificationManager notificationManager;
    public String message = "";
    public String title = "";

    private static final String TAG = "FCMService: onMessage";

    /**
     * Runs for every received message. When the data map is empty the fields are left as they are,
     * so the notification still posts with whatever title and body are already held; on a fresh
     * instance that is empty text.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> allMessageData = remoteMessage.getData();

            for (Map.Entry<String, String> entry : allMessageData.entrySet()) {
                Log.d("message data", entry.getKey() + "  " + entry.getValue());
                // Keys other than "title" and "body" are only logged. For example, {title: "Hi",
                // body: "Sale", id: "7"} sets title to "Hi" and message to "Sale" and ignores
                // "id".
                switch (entry.getKey()) {
                    case "title":
                        title = entry.getValue();
                        break;
                    case "body":
                        message = entry.getValue();
                        break;
                }
            }
        }
        notification(message, this);
    }

    public void notification(String message, Context con) {
        Uri uri = Uri.parse(getString(R.string.playstore_link));
        Intent details = new Intent(Intent.ACTION_VIEW, uri);
        details.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // Because the id is fixed, each new notification replaces the one posted before it instead
        // of stacking.
        int notificationDisplayId = 100;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        PendingIntent pIntent = PendingIntent.getActivity(con, 0, details, 0);

        builder.setContentIntent(pIntent);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // An empty title falls back to the app name, so a payload with only a "body" still shows a
        // heading.
        Notification mNotification = builder.setSmallIcon(getNotificationIcon())
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(con, R.color.color_primaryDark))
                .setContentTitle(title.isEmpty()?getString(R.string.app_name):title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNotification.color = ContextCompat.getColor(getApplicationContext(), R.color.color_primaryDark);
        }

        // Lights, vibration and sound are OR-ed into defaults after build, so any default bits
        // already set are kept.
        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        mNotification.defaults |= Notification.DEFAULT_SOUND;

        notificationManager.notify(notificationDisplayId, mNotification);
    }

    public int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_lock : R.mipmap.ic_launcher;
    }
}
