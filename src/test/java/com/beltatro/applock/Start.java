/*
 * Runs as a Robolectric test only to drive the app. Storage permission is granted before launch so
 * that the first screen fills in. It then prints the drawer list, followed by the view tree under
 * the content frame.
 */
package com.beltatro.applock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README), not a test: launches MainDrawerActivity1 with storage permission
 * granted, as a user would, and prints the drawer's entries and the open screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // This must come before TestHost.start(). Without it the first screen asks for permission
        // and its grid stays empty, as ThemesTest checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainDrawerActivity1 activity = TestHost.start().get();
        System.out.println("Drawer:");
        for (int i = 0; i < activity.mDrawerList.getCount(); i++) {
            // A star marks each entry the list reports as checked.
            System.out.println((activity.mDrawerList.isItemChecked(i) ? " * " : "   ") + activity.mDrawerList.getItemAtPosition(i));
        }
        System.out.println("Screen:");
        print(activity.findViewById(R.id.content_frame));
    }

    /**
     * Prints visible views depth first, and a hidden view hides its whole subtree. A GridView is
     * also a ViewGroup, so its count line is followed by the texts of its child cells.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof GridView) {
            System.out.println("   grid of " + ((GridView) view).getCount() + " entries");
        }
        if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
