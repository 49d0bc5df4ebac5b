/*
 * Screen for turning the notification lock on and off. It shows one of two layouts: a prompt to
 * grant notification listener access when SupportedClass.isEnabled() is false, or an
 * enable/disable panel when it is true. The enable/disable button's label doubles as the current
 * state: enableNotificationLock reads the label to decide what to save in the IS_NOTI_ENABLE
 * preference, then checkNotificationEnableOrNot redraws the screen from that preference. Granting
 * access goes through the system settings screen, and isCallForServiceRequest marks that trip so
 * onResume can switch to the enabled panel on return.
 */
package com.beltatro.applock.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltatro.applock.R;
import com.beltatro.applock.custom.CustomTextView;
import com.beltatro.applock.service.AppGrantService;
import com.beltatro.applock.service.ScreenLockNotificationMonitor;
import com.beltatro.applock.support.SupportedClass;

public class NotificationFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult when the notification listener settings screen
     * is opened.
     */
    public static final int OPEN_NOTIFICATION_ACCESS_PERMISSION = 500;
    public boolean isNotificationEnable;
    /**
     * Set only by openNotificationAccess and cleared in onResume once access is seen as granted.
     */
    boolean isCallForServiceRequest = false;
    @Bind(R.id.allow_notificatio_layout)
    RelativeLayout mAllowNotificationLayout;
    @Bind(R.id.already_allow_notification)
    RelativeLayout mAlreadyAllowNotificationLayout;
    @Bind(R.id.btn_switch_on)
    CustomTextView mEnableNow;
    @Bind(R.id.btnEnableSettingNow)
    CustomTextView mAllowNotificationPermission;
    @Bind(R.id.text3)
    CustomTextView mNotificationtextChange;

    /*
       isEnabled()- check if the notification listener service is already enable for our app else ask the permission
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS =
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    public static final String LIST_ALL_NOTIFICATION = "list_all";
    public static final String UPDATE_LATEST_NOTIFICATION = "one_update";
    public static final String REMOVE_LAST_NOTIFICATION = "cancel_last";
    public static final String SHOW_LAYOUT_AGAIN = "show_layout_again";
    public static final String REMOVE_ALL_NOTIFICATION = "cancel_all";
    public static final String REMOVE_NOTIFICATION_BY_KEY = "remove_by_key";
    public static final String NOTIFICATION_KEY = "notificationKey";
    public static final String LISI_ALL_NOTIFICATIONS = "list_all";
    public static final String COMMAND = "command";
    public static final String ACTION = "action";

    /**
     * Redraws both layouts from the current state. When access is granted and the saved flag is
     * true, it also makes sure the monitor service is running.
     */
    public void checkNotificationEnableOrNot() {
        if (SupportedClass.isEnabled()) {
            mAlreadyAllowNotificationLayout.setVisibility(View.VISIBLE);
            mAllowNotificationLayout.setVisibility(View.GONE);

            isNotificationEnable = SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE);
            // The label shows the action the button will take: a saved false shows the enable
            // text, and a saved true shows the disable text.
            if (!isNotificationEnable) {
                mNotificationtextChange.setText(R.string.txt_trun_on_notification_access2);
                mEnableNow.setText(R.string.txt_enable_now);
            } else {
                checkNotificationServiceRunning();
                mNotificationtextChange.setText(R.string.txt_trun_on_notification_access1);
                mEnableNow.setText(R.string.txt_disable_now);
            }
        } else {
            mAlreadyAllowNotificationLayout.setVisibility(View.GONE);
            mAllowNotificationLayout.setVisibility(View.VISIBLE);
        }
    }

    public void checkNotificationServiceRunning() {
        // Starts ScreenLockNotificationMonitor only when it is not already running.
        if (!SupportedClass.isMyServiceRunning(ScreenLockNotificationMonitor.class, mActivity)) {
            Intent restartIntent = new Intent(mActivity, ScreenLockNotificationMonitor.class);
            mActivity.startService(restartIntent);
        }
    }

    private void openNotificationAccess() {
        try {
            mActivity.startService(new Intent(mActivity, AppGrantService.class));
            // The flag is set before leaving for settings so that the next onResume knows the user
            // is returning from that screen.
            isCallForServiceRequest = true;
            startActivityForResult(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS), OPEN_NOTIFICATION_ACCESS_PERMISSION);
        } catch (Exception excep) {
            Log.e("TAG", "Error in opening Notification Listener Permission getting time" + excep.toString());
        }
    }

    @OnClick(R.id.btn_switch_on)
    public void enableNotificationLock() {
        // The label is compared to the enable string ignoring case. A match saves true and any
        // other label saves false, so each tap flips the saved state.
        if (mEnableNow.getText().toString().equalsIgnoreCase(getString(R.string.txt_enable_now))) {
            SupportedClass.saveBoolean(true, SupportedClass.IS_NOTI_ENABLE);
        } else {
            SupportedClass.saveBoolean(false, SupportedClass.IS_NOTI_ENABLE);
        }

        checkNotificationEnableOrNot();
    }

    @OnClick(R.id.btnEnableSettingNow)
    public void getPermission() {
        boolean isEnabledNLS = SupportedClass.isEnabled();
        // The settings screen opens only on API 18 and later, and only when access has not already
        // been granted.
        if (!isEnabledNLS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            openNotificationAccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: access alone may have been granted earlier, and the flag
        // alone does not show that the user granted access while away.
        if (SupportedClass.isEnabled() && isCallForServiceRequest) {
            isCallForServiceRequest = false;
            mAlreadyAllowNotificationLayout.setVisibility(View.VISIBLE);
            mAllowNotificationLayout.setVisibility(View.GONE);

            // Returning with access granted turns the lock on at once and sets the panel to match,
            // as checkNotificationEnableOrNot would for a true flag.
            SupportedClass.saveBoolean(true, SupportedClass.IS_NOTI_ENABLE);
            isNotificationEnable = SupportedClass.getBoolean(SupportedClass.IS_NOTI_ENABLE);

            checkNotificationServiceRunning();
            mNotificationtextChange.setText(R.string.txt_trun_on_notification_access1);
            mEnableNow.setText(R.string.txt_disable_now);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_allow, container, false);
        ButterKnife.bind(this, view);
        // Binding has to come before this call, because it sets text and visibility on the bound
        // views.
        checkNotificationEnableOrNot();
        return view;
    }
}
