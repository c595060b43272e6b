/*
 * Immutable pair of an .apk path and its parsed PackageInfo, both fixed at construction.
 */
package app.appmanager.model;

import android.content.pm.PackageInfo;

/**
 * An .apk file and the package info read from it (null when it could not be parsed).
 */
public class PackageEntry {
    public final String path;
    public final PackageInfo packageInfo;

    public PackageEntry(String path, PackageInfo packageInfo) {
        this.path = path;
        this.packageInfo = packageInfo;
    }
}
