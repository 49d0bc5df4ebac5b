/*
 * A main-thread Handler reruns mCheckAccess, which asks SupportedClass.isEnabled and then either
 * starts the activity or posts itself again 1000 ms later. Each start command posts one more
 * check, so repeated starts run separate loops until access appears.
 */
package com.beltatro.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.beltatro.applock.MainDrawerActivity1;
import com.beltatro.applock.support.SupportedClass;

/**
 * Started as the notification listener settings open. It checks every second until access is
 * granted, then brings MainDrawerActivity1 back to the front and stops itself.
 */
public class AppGrantService extends Service {

    private final Handler mHandler = new Handler();
    private final Runnable mCheckAccess = new Runnable() {
        @Override
        public void run() {
            if (SupportedClass.isEnabled()) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context;
                // CLEAR_TOP together with SINGLE_TOP hands the intent to an existing instance
                // instead of stacking a new one.
                startActivity(new Intent(AppGrantService.this, MainDrawerActivity1.class).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                stopSelf();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.post(mCheckAccess);
        // Not sticky: if the process is killed, the system does not restart the polling.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
