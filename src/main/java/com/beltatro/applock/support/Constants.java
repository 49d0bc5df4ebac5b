/*
 * Holds shared string keys, screen labels and small integer counts as constants.
 * DownloadThemeFragment reads DOWNLOAD_THEMES as the key it passes to
 * SupportedClass.getArraylistDownloadTheme to load the saved theme list.
 */
package com.beltatro.applock.support;

/**
 * Every member is a static final primitive or String literal, so the compiler inlines each value
 * into the classes that use it. Changing a value therefore needs those classes rebuilt, and it
 * changes the exact text that every reader and writer of that key compares against.
 */
public class Constants
{

    public static final String THEME_VIRW_COUNT = "themeViewCount";
    public static final String THEME_NAME = "themeName";
    public static final String THEME_BG = "themeImg";
    public static final String THEME_PIN_VIEW = "themePinView";
    public static final String THEME_STROCK = "themeStrock";
    public static final String THEME_ZIP = "themeZip";
    /**
     * Plain int constants. They are inlined wherever they are used, like the strings.
     */
    public static final int COUNT_AD_LOCK_NEW_APP = 5;
    public static final int COUNT_AD_DOWNLOAD_THEME = 3;
    public static final int COUNT_AD_SHOW = 6;
    /**
     * These values are the literal key strings themselves. Their spelling and casing mix
     * snake_case and camelCase, and each key must match its other uses exactly.
     */
    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String LOCK_TYPE_TYPE = "lockType";
    public static final String IPHONE_LOCK = "iPhoneLock";
    public static final String CURRENT_RUNNING_ACTIVITY_NAME = "currentRunningActivity";
    public static final String IS_RECOVER_MODE_ENABLE = "isRecoverModeEnabled";
    public static final String IS_PHONE_LOCK_APPLIED = "is_phone_lock_applied";
    public static final String IS_PHONE_LOCK_CANCEL_BY_CALL = "is_phone_lock_canceled_by_call";
    public static final String PASSED_THEME = "themePassed";

    //counter
    public static final String OPEN_SECRET_SNAP_COUNT = "secretSnapFullScreenCount";
    public static final String OPEN_SECRET_SNAP_PAGE_COUNT = "secretSnapPageOpenCount";


    //LockScreenConstants
    public static final String SETTING_SCREEN = "Settings";
    public static final String CHANGE_PASSWORD_LOCK_SCREEN = "Change Password Lock";
    public static final String MORE_APPS = "Show More Apps";
    public static final String RECOVER_PASSCODE_SCREEN = "Recover Password Page";
    public static final String THEME_SCREEEN = "Change Backgrounds";
    public static final String NOTIFICATION_SCREEN = "NotificationLock";
    public static final String MAIN_MENU_SCREEN = "Main Menu Listing";
    public static final String ALL_APPS_LISTING = "All Applications Listing";
    public static final String SHARE_APP_SCREEN = "Share App Page";
    public static final String CHANGE_PHONE_LOCK_BG = "Lock Screen Background Change";
    public static final String CHANGE_LOCK_STYLE_SCREEN = "Change Lock Style";
    public static final String LOCK_TYPES = "Lock Types";
    public static final String SETUP_PINCODE_SCREEN = "First Lock Page";
    public static final String RECOVERY_EMAIL_SCREEN = "Recovery Email Set Page";
    public static final String PRIVATE_VAULT = "PrivateVault";
    public static final String APP_PACKAGE_NAME = "app_package_name_pass";
    public static final String DEFAULT_PATTERN_LOCK_IMAGE = "https://cdn.example/applock/main/ic_background.jpg";
    public static final String MAIN_BG = "BG";
    /**
     * Passed by DownloadThemeFragment.performTask to SupportedClass.getArraylistDownloadTheme to
     * fetch the downloaded themes.
     */
    public static final String DOWNLOAD_THEMES = "downloadThemes";

    //SecretSnapConstant
    public static final String SECRET_SNAP_SHOW_SCREEN = "All Secret Snap Screen";
    public static final String SECRET_SNAP_VIEW_SCREEN = "View Secret Snap Screen";

    public static final String IS_GLOW = "isGlow";

}
