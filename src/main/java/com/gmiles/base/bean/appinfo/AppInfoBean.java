/*
 * A plain mutable bean, filled either by setPackageInfo and setters after a PackageManager lookup
 * or field by field from a stored appinfo row. Fields left unset keep Java's defaults: 0, false or
 * null.
 */
package com.gmiles.base.bean.appinfo;

import android.content.pm.PackageInfo;

/**
 * One installed app: its package data, the stored appinfo row's fields and its size in bytes.
 */
public class AppInfoBean {
    /**
     * The row id from the appinfo table; it stays 0 for beans built from a package lookup.
     */
    private long id;
    private String appName;
    private String packageName;
    private int versionCode;
    private String versionName;
    /**
     * From a lookup it is set when the system or updated-system flag is present; from a row, when
     * is_system_app is 1.
     */
    private boolean systemApp;
    /**
     * Both times are as PackageInfo gives them, in milliseconds since the epoch.
     */
    private long firstInstallTime;
    private long lastUpdateTime;
    /**
     * inWhiteList and its update time come from a stored row; a package lookup leaves them false
     * and 0.
     */
    private boolean inWhiteList;
    private long inWhiteListUpdateTime;
    private boolean needListenNotification;
    private long lastTimeUsed;
    /**
     * The APK file length in bytes; it stays 0 when the package had no sourceDir or the bean came
     * from a row.
     */
    private long appSize;

    /**
     * Copies the package name, version and install times from the package info.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        // Copies the values, not the PackageInfo, so later changes to it are not seen; a null
        // packageInfo throws.
        this.packageName = packageInfo.packageName;
        this.versionCode = packageInfo.versionCode;
        // May be null when the package declares no version name.
        this.versionName = packageInfo.versionName;
        this.firstInstallTime = packageInfo.firstInstallTime;
        this.lastUpdateTime = packageInfo.lastUpdateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public long getInWhiteListUpdateTime() {
        return inWhiteListUpdateTime;
    }

    public void setInWhiteListUpdateTime(long inWhiteListUpdateTime) {
        this.inWhiteListUpdateTime = inWhiteListUpdateTime;
    }

    public boolean isNeedListenNotification() {
        return needListenNotification;
    }

    public void setNeedListenNotification(boolean needListenNotification) {
        this.needListenNotification = needListenNotification;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }
}
