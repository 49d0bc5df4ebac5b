/*
 * Stand-in for Firebase Cloud Messaging's message: its data is the delivering intent's extras.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            // Keeps all keys, whereas FCM drops reserved ones like "from".
            for (String key : extras.keySet()) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
