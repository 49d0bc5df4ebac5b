/*
 * Runs once per process before any other component, and the context it passes stays in
 * SupportedClass's static field for the life of the process.
 */
package com.beltatro.applock;

import android.app.Application;

import com.beltatro.applock.support.SupportedClass;

/**
 * Hands SupportedClass the application context before any screen or service runs.
 */
public class AppLockApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SupportedClass.init(this);
    }
}
