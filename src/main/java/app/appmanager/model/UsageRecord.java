/*
 * Immutable snapshot of a package name and its last-used time, both copied out of UsageStats.
 */
package app.appmanager.model;

import android.app.usage.UsageStats;

/**
 * The last-used time of one package from a usage-stats bucket.
 */
public class UsageRecord {
    public final String packageName;
    public final long lastTimeUsed;

    public UsageRecord(UsageStats stats) {
        this.packageName = stats.getPackageName();
        this.lastTimeUsed = stats.getLastTimeUsed();
    }
}
