/*
 * Stand-in for Firebase Analytics, which can't be had here: it logs each screen and event that it
 * is given under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /**
     * A new object on each call, while the real getInstance returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event: " + name + " " + params);
    }
}
