/*
 * Mutable record for one APK entry: display name, file path, package name and icon, plus two list
 * flags for whether the entry is checked and whether its checkbox is shown.
 */
package com.zalvarex.filemanager.explorer.data;

import android.graphics.drawable.Drawable;

public class ApkModel {
    private String apkName;
    private String path;
    private String packageName;
    /**
     * Holds the loaded Drawable itself, not a path to it, so the icon stays in memory for as long
     * as this object is reachable.
     */
    private Drawable appIcon;
    /**
     * Nothing here links selected to checkboxVisible, so an entry can stay selected while its
     * checkbox is hidden.
     */
    private boolean selected;
    private boolean checkboxVisible;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
}
