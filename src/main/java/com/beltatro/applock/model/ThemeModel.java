/*
 * Mutable holder filled through setters, so every field stays null until it is set. Entries read
 * back by getArraylistDownloadTheme get only a name and an image, so their thumbnail stays null.
 */
package com.beltatro.applock.model;

/**
 * One background: its name, image URL (or, once downloaded, file path) and thumbnail URL.
 */
public class ThemeModel {

    private String mThemeName;
    private String mThemeImg;
    private String mThemeThumbnail;

    public String getmThemeName() {
        return mThemeName;
    }

    public void setmThemeName(String themeName) {
        mThemeName = themeName;
    }

    public String getThemeImg() {
        return mThemeImg;
    }

    public void setThemeImg(String themeImg) {
        mThemeImg = themeImg;
    }

    public String getmThemeThumbnail() {
        return mThemeThumbnail;
    }

    public void setmThemeThumbnail(String themeThumbnail) {
        mThemeThumbnail = themeThumbnail;
    }
}
