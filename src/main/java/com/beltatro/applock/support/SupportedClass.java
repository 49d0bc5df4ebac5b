/*
 * All state sits in one private SharedPreferences file named after the package, reached through
 * the static context that init stores; every helper fails if init has not run. Booleans default to
 * false and strings to null, so absent keys read as off or unset. Downloaded themes are kept as
 * one JSON array string, which addDownloadTheme rewrites whole and getArraylistDownloadTheme
 * parses.
 */
package com.beltatro.applock.support;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.Window;

import com.beltatro.applock.model.ThemeModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Static helpers over the application context that AppLockApplication hands in: the app's
 * preferences, notification listener access, running services, dialogs and the downloaded themes.
 */
public class SupportedClass {

    /**
     * The key the notification lock switch is saved under; ScreenLockNotificationMonitor reads it
     * on every notification.
     */
    public static final String IS_NOTI_ENABLE = "isNotiEnable";
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    private static SharedPreferences getPreferences() {
        // Looked up on every call; the framework keeps one instance per name, so the next read
        // sees edits made here.
        return mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void saveBoolean(boolean value, String key) {
        // apply updates memory at once and writes to disk later, so an immediate getBoolean
        // already sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void saveString(String value, String key) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * True when this app's listener is enabled in the system's notification-listener setting.
     */
    public static boolean isEnabled() {
        String listeners = Settings.Secure.getString(mContext.getContentResolver(), "enabled_notification_listeners");
        // The setting lists package/class component names. Matching the package followed by a
        // slash accepts any listener class of this app, such as the package, a slash, then
        // ScreenLockNotificationMonitor's full name.
        return listeners != null && listeners.contains(mContext.getPackageName() + "/");
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; a match needs the full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A dialog without a title showing the given layout. It is not cancelled by the back key.
     */
    public static Dialog getDialog(int layout, Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Not cancellable, so only a dismiss call closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The themes saved under the key, as a JSON array of objects with THEME_NAME and THEME_BG, in
     * the order they were added.
     */
    public static ArrayList<ThemeModel> getArraylistDownloadTheme(String key) throws JSONException {
        ArrayList<ThemeModel> themes = new ArrayList<>();
        // An absent key reads as an empty array and gives an empty list; an entry missing either
        // field throws JSONException.
        JSONArray array = new JSONArray(getPreferences().getString(key, "[]"));
        for (int i = 0; i < array.length(); i++) {
            ThemeModel theme = new ThemeModel();
            theme.setmThemeName(array.getJSONObject(i).getString(Constants.THEME_NAME));
            theme.setThemeImg(array.getJSONObject(i).getString(Constants.THEME_BG));
            themes.add(theme);
        }
        return themes;
    }

    public static void addDownloadTheme(String name, String image, String key) throws JSONException {
        JSONArray array = new JSONArray(getPreferences().getString(key, "[]"));
        // The array is read, appended to and written back whole, with no duplicate check:
        // downloading the same name twice stores two entries.
        array.put(new JSONObject().put(Constants.THEME_NAME, name).put(Constants.THEME_BG, image));
        getPreferences().edit().putString(key, array.toString()).apply();
    }
}
