/*
 * Tests the notification lock flow: the NotificationFragment screen at drawer position 4,
 * AppGrantService and ScreenLockNotificationMonitor. Access is granted by writing
 * enabled_notification_listeners in the secure settings, the same string SupportedClass.isEnabled
 * reads. Started services and activities are taken from the application's shadow in start order.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.beltatro.applock.fragment.NotificationFragment;
import com.beltatro.applock.service.AppGrantService;
import com.beltatro.applock.service.ScreenLockNotificationMonitor;
import com.beltatro.applock.support.SupportedClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void grantAccess() {
        // The value uses the package/class form the system stores, so the package-plus-slash match
        // succeeds.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + ScreenLockNotificationMonitor.class.getName());
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment screen, int id) {
        return screen.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void grantingAccessShowsTheToggleThatTurnsTheLockOnAndOff() throws Exception {
        ActivityController<MainDrawerActivity1> controller = TestHost.start();
        Fragment screen = TestHost.open(controller.get(), 4);
        // Without access only the allow-access layout shows.
        assertTrue(shown(screen, R.id.allow_notificatio_layout));
        assertFalse(shown(screen, R.id.already_allow_notification));

        screen.getView().findViewById(R.id.btnEnableSettingNow).performClick();
        assertEquals(AppGrantService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The enable button starts the grant service first and then opens the listener settings.
        assertEquals(NotificationFragment.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        grantAccess();
        // Pausing and resuming replays the return from the settings screen, when the fragment
        // checks access again.
        controller.pause().resume();
        assertTrue(shown(screen, R.id.already_allow_notification));
        assertFalse(shown(screen, R.id.allow_notificatio_layout));
        // The first resume with access switches the lock on, starts the monitor service and labels
        // the button disable.
        assertTrue(SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE));
        assertEquals(ScreenLockNotificationMonitor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.txt_disable_now), text(screen, R.id.btn_switch_on));

        TestHost.idle();
        screen.getView().findViewById(R.id.btn_switch_on).performClick();
        // Each click flips the saved flag and both texts: off shows enable now with access2, on
        // shows access1.
        assertFalse(SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE));
        assertEquals(app.getString(R.string.txt_enable_now), text(screen, R.id.btn_switch_on));
        assertEquals(app.getString(R.string.txt_trun_on_notification_access2), text(screen, R.id.text3));

        TestHost.idle();
        screen.getView().findViewById(R.id.btn_switch_on).performClick();
        assertTrue(SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE));
        assertEquals(app.getString(R.string.txt_trun_on_notification_access1), text(screen, R.id.text3));
    }

    @Test
    public void withAccessAlreadyGrantedTheToggleFollowsTheSavedFlag() throws Exception {
        grantAccess();
        // Access is granted before the activity starts, so the screen opens already in the granted
        // state.
        Fragment screen = TestHost.open(TestHost.start().get(), 4);
        assertTrue(shown(screen, R.id.already_allow_notification));
        assertFalse(shown(screen, R.id.allow_notificatio_layout));
        // The flag was never saved, so it reads false and the button offers to enable. Unlike the
        // first test, nothing turns the lock on or starts a service.
        assertEquals(app.getString(R.string.txt_enable_now), text(screen, R.id.btn_switch_on));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theMonitorTakesOtherAppsNotificationsOffOnlyWhileTheLockIsOn() {
        ScreenLockNotificationMonitor monitor = Robolectric.buildService(ScreenLockNotificationMonitor.class).create().get();
        Notification notification = new Notification();
        shadowOf(monitor).addActiveNotification("com.other.app", 1, notification);
        // The flag is still false, so the posted notification stays active.
        monitor.onNotificationPosted(monitor.getActiveNotifications()[0]);
        assertEquals(1, monitor.getActiveNotifications().length);

        SupportedClass.saveBoolean(true, SupportedClass.IS_NOTI_ENABLE);
        // With the flag on, the same notification from another package is cancelled, leaving none.
        monitor.onNotificationPosted(monitor.getActiveNotifications()[0]);
        assertEquals(0, monitor.getActiveNotifications().length);
    }

    @Test
    public void theGrantServiceBringsTheAppBackOnceAccessIsGrantedAndStops() {
        AppGrantService service = Robolectric.buildService(AppGrantService.class).create().startCommand(0, 1).get();
        // Three seconds of polling without access start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());

        grantAccess();
        // One more second reaches the next 1000 ms check, which sees access, starts the activity
        // and stops the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainDrawerActivity1.class.getName(), back.getComponent().getClassName());
        // NEW_TASK is needed because the start comes from a service.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
