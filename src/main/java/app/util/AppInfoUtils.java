/*
 * Builds AppInfoBean values from two sources: the PackageManager for an installed package, and a
 * cursor row carrying the appinfo columns. It also wraps an .apk path and its parsed package info
 * in a PackageEntry. Callers without a context reach the application context through
 * ContextHolder.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import app.appmanager.model.PackageEntry;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.io.File;

public class AppInfoUtils {

    /**
     * The application context held by ContextHolder.
     */
    public static Context getContext() {
        return app.context.ContextHolder.Companion.getInstance().getAppContext();
    }

    /**
     * Reads an installed package: name, system flag, version, times and its APK's size in bytes.
     * Returns null when the package is not installed.
     */
    public static AppInfoBean queryAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo;
        try {
            // Flags 0 asks for no extra package data; only the basic fields and applicationInfo
            // are read.
            pinfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        AppInfoBean bean = new AppInfoBean();
        bean.setPackageInfo(pinfo);
        ApplicationInfo appInfo = pinfo.applicationInfo;
        if (appInfo != null) {
            bean.setAppName(pm.getApplicationLabel(appInfo).toString());
            // An updated preinstalled app also counts as a system app.
            bean.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
            // The size is the length of the base APK file alone; with no sourceDir it stays 0.
            if (appInfo.sourceDir != null) {
                bean.setAppSize(new File(appInfo.sourceDir).length());
            }
        }
        return bean;
    }

    /**
     * One appinfo row as a bean.
     */
    public static AppInfoBean readAppInfo(Cursor cursor) {
        AppInfoBean bean = new AppInfoBean();
        // getColumnIndexOrThrow throws if any column is missing, so the cursor must carry all of
        // them.
        bean.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        bean.setAppName(cursor.getString(cursor.getColumnIndexOrThrow("app_name")));
        bean.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow("pkg_name")));
        bean.setVersionCode(cursor.getInt(cursor.getColumnIndexOrThrow("version_code")));
        bean.setVersionName(cursor.getString(cursor.getColumnIndexOrThrow("version_name")));
        // Flag columns are stored as integers; only 1 means true, and any other value means false.
        bean.setSystemApp(cursor.getInt(cursor.getColumnIndexOrThrow("is_system_app")) == 1);
        bean.setFirstInstallTime(cursor.getLong(cursor.getColumnIndexOrThrow("first_install_time")));
        bean.setLastUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow("last_update_time")));
        bean.setInWhiteList(cursor.getInt(cursor.getColumnIndexOrThrow("in_white_list")) == 1);
        bean.setInWhiteListUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow("in_white_list_update_time")));
        bean.setNeedListenNotification(cursor.getInt(cursor.getColumnIndexOrThrow("need_listen_notification")) == 1);
        return bean;
    }

    /**
     * The entry for an .apk file, with the package info parsed from it (null if unreadable).
     * Returns null when the file does not exist.
     */
    public static PackageEntry createEntry(PackageManager pm, String path) {
        // A null or missing path gives null before the package manager is asked.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // A file that exists but can't be parsed still gives an entry, with null package info.
        return new PackageEntry(path, pm.getPackageArchiveInfo(path, 0));
    }
}
