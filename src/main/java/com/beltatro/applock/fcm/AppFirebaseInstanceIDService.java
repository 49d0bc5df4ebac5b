package com.beltatro.applock.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/*
* @AppFirebaseInstanceIDService Logs the Firebase Instance ID token whenever it is refreshed.
*/
public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called by Firebase whenever the Instance ID token changes. The new token is only logged here
     * and is not sent anywhere.
     */
    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        Log.d(TAG, "onTokenRefresh called");
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

}
