/*
 * Loads the installed apps, keeps the appinfo SQLite table in step with them and dispatches the
 * result as code 20101. When no list is cached or a rescan is forced, it reads all packages from
 * the PackageManager and inserts rows for new packages. It then reads every row back to copy ids
 * and user-set fields onto the fresh beans, and deletes rows whose package is gone. Afterwards it
 * can refresh the app cache and last-used times, starts an AppCacheThread, and sends a copy of the
 * list.
 */
package app.appmanager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Message;
import android.util.Log;

import app.appmanager.db.AppInfoDb;
import app.appmanager.model.UsageRecord;
import app.util.AppInfoUtils;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AppInfoLoader implements Runnable {

    public final AppManager manager;
    public final boolean forceRescan;
    /**
     * When true, the manager's cache is refreshed from the list before it is dispatched.
     */
    public final boolean updateCache;
    public final boolean logTiming;
    /**
     * When true, last-used times are filled in from UsageStatsManager before dispatch.
     */
    public final boolean refreshUsage;

    public AppInfoLoader(AppManager manager,boolean forceRescan,boolean updateCache,boolean logTiming,boolean refreshUsage) {
        this.manager = manager;
        this.forceRescan = forceRescan;
        this.updateCache = updateCache;
        this.logTiming = logTiming;
        this.refreshUsage = refreshUsage;
    }

    @Override
    public final void run() {
        // Both guards end the run early with the same code used for a normal finish.
        if (manager.context == null) {
            // 应用加载完成
            manager.sendWhat(20101);
            return;
        }
        if (manager.appInfoDb == null) {
            manager.sendWhat(20101);
            return;
        }
        // A cached list is reused unless forceRescan is set, in which case the table sync runs
        // again.
        boolean doQuery = manager.appInfos == null || forceRescan;
        if (doQuery) {
            AppInfoDb db = manager.appInfoDb;
           /*
             1. 查询
             */
            System.currentTimeMillis();
            // Returns null only when the database's context is null; in that case the save and
            // sync steps below are skipped.
            manager.appInfos = loadInstalledApps(db.context);
             /*
             2. 保存
             */
            System.currentTimeMillis();
            ArrayList<AppInfoBean> savedApps = manager.appInfos;
            // Every current app is offered for insertion before the table is read back in step 3.
            // That order lets newly installed packages come back with their stored id.
            if (savedApps != null && !savedApps.isEmpty() && db.dbHelper != null && db.context != null) {
                ArrayList<AppInfoBean> insertList = new ArrayList<>();
                insertList.addAll(savedApps);
                SQLiteDatabase database = db.dbHelper.getWritableDatabase();
                database.beginTransaction();
                // With "insert or ignore", a row that would break a uniqueness constraint of the
                // table is skipped, so an existing row and its user-set fields stay as they are.
                SQLiteStatement statement = database.compileStatement("insert or ignore into appinfo(app_name,pkg_name,version_code,version_name,is_system_app,first_install_time,last_update_time) values(?,?,?,?,?,?,?)");
                for (AppInfoBean bean : insertList) {
                    statement.clearBindings();
                    statement.bindString(1, bean.getAppName());
                    statement.bindString(2, bean.getPackageName());
                    statement.bindLong(3, bean.getVersionCode());
                    statement.bindString(4, bean.getVersionName());
                    statement.bindLong(5, bean.isSystemApp() ? 1L : 0L);
                    statement.bindLong(6, bean.getFirstInstallTime());
                    statement.bindLong(7, bean.getLastUpdateTime());
                    statement.executeInsert();
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                database.close();
            }
            /*
             3. 更新
             */
            System.currentTimeMillis();
            ArrayList<AppInfoBean> currentApps = manager.appInfos;
            if (db.dbHelper != null && db.context != null) {
                ArrayList<AppInfoBean> storedApps = new ArrayList<>();
                try {
                    // Any failure while reading is swallowed, leaving storedApps with what was
                    // read so far. Rows not read are never deleted.
                    Cursor cursor = db.dbHelper.getReadableDatabase()
                            .query("appinfo", null, null, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        do {
                            AppInfoBean bean = AppInfoUtils.readAppInfo(cursor);
                            if (bean != null) {
                                storedApps.add(bean);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                } catch (Exception e) {
                }
                // 沿用数据库中的记录字段，剩下的为已卸载的应用
                if (currentApps != null && !currentApps.isEmpty() && !storedApps.isEmpty()) {
                    ArrayList<AppInfoBean> tmpApps = new ArrayList<>();
                    tmpApps.addAll(currentApps);
                    for (AppInfoBean bean : tmpApps) {
                        // Scanning backward and breaking right after the removal keeps the index
                        // valid.
                        for (int index = storedApps.size() - 1; index >= 0; index--) {
                            AppInfoBean stored = storedApps.get(index);
                            if (bean.getPackageName().equals(stored.getPackageName())) {
                                bean.setId(stored.getId());
                                bean.setInWhiteList(stored.isInWhiteList());
                                bean.setInWhiteListUpdateTime(stored.getInWhiteListUpdateTime());
                                bean.setNeedListenNotification(stored.isNeedListenNotification());
                                storedApps.remove(stored);
                                break;
                            }
                        }
                    }
                }
                // Leftover rows belong to packages no longer installed. If the installed list was
                // empty, every stored row is left here and deleted.
                if (!storedApps.isEmpty()) {
                    SQLiteOpenHelper helper = db.dbHelper;
                    if (helper != null && db.context != null) {
                        SQLiteDatabase database = helper.getWritableDatabase();
                        database.beginTransaction();
                        Iterator<AppInfoBean> iterator = storedApps.iterator();
                        while (iterator.hasNext()) {
                            database.delete("appinfo", "id=?",
                                    new String[]{String.valueOf(iterator.next().getId())});
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        database.close();
                    }
                }
            }
        }
        /**
         *每次都返回一个新链表，防止错误引用导致列表变化
         */
        final ArrayList<AppInfoBean> appInfos = new ArrayList<>();
        // The list is copied into the message only when it has entries; otherwise an empty list is
        // dispatched.
        if (manager.appInfos != null && !manager.appInfos.isEmpty()) {
            if (updateCache) {
                System.currentTimeMillis();
                manager.cacheAppInfos(manager.context, manager.appInfos);
            }
            if (logTiming) {
                System.currentTimeMillis();
            }
            Log.i("usagetrace", "refreshUsage:"+refreshUsage);
            if(refreshUsage) {
                // 开始加载应用最后使用时间
                manager.sendWhat(20800);
                HashMap<String, UsageRecord> unorderedUsageStatsData = new HashMap<>();
                UsageStatsManager usageStatsManager = (UsageStatsManager) manager.context.getApplicationContext().getSystemService("usagestats");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -2);
                long start = calendar.getTimeInMillis();
                Calendar endDate = Calendar.getInstance();
                long end = endDate.getTimeInMillis();
                // Monthly buckets over the last two years. Without usage access the result is
                // empty, and no times change.
                List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, start, end);
                if (usageStatsList != null && !usageStatsList.isEmpty()) {
                    for (UsageStats stats : usageStatsList) {
                        UsageRecord record = new UsageRecord(stats);
                        // A package can appear in several monthly buckets; the newest last use
                        // is kept.
                        UsageRecord previous = unorderedUsageStatsData.get(stats.getPackageName());
                        if (previous == null || previous.lastTimeUsed < record.lastTimeUsed) {
                            unorderedUsageStatsData.put(stats.getPackageName(), record);
                        }
                    }
                }
                // Times are written onto the manager's beans through a snapshot of the list. Apps
                // with no usage record keep the time they had, and a failure for one app is
                // skipped.
                ArrayList<AppInfoBean> tmpAppInfos = new ArrayList<>();

                if (manager.appInfos != null) {
                    tmpAppInfos.addAll(manager.appInfos);
                }
                for (AppInfoBean appInfo : tmpAppInfos) {
                    try {
                        UsageRecord record = unorderedUsageStatsData.get(appInfo.getPackageName());
                        if (record != null) {
                            appInfo.setLastTimeUsed(record.lastTimeUsed);
                        }
                    } catch (Exception e) {
                    }
                }
                Log.i("usagetrace", "refreshUsage finish");
            }
            appInfos.addAll(manager.appInfos);
        }

        // 在后台线程中缓存应用信息
        AppCacheThread appCacheThread = new AppCacheThread(manager);
        appCacheThread.start();

        Message message = new Message();
        message.what = 20101;
        message.obj = appInfos;
        manager.dispatchMessage(message);
    }



    /**
     * Reads every installed package with no extra flags. A package counts as a system app when it
     * has FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP, and one with no ApplicationInfo gets no name or
     * system flag set. Null entries are skipped, and a null package list yields an empty list
     * rather than null.
     */
    private ArrayList<AppInfoBean> loadInstalledApps(Context context) {
        if(context==null){
            return null;
        }
        ArrayList<AppInfoBean> appInfos = new ArrayList<>();

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages == null)
            return appInfos;
        for (PackageInfo pinfo : installedPackages) {
            if (pinfo == null) {
                continue;
            }
            AppInfoBean app = new AppInfoBean();
            ApplicationInfo appInfo = pinfo.applicationInfo;
            if (appInfo != null) {
                String name = pm.getApplicationLabel(appInfo).toString();
                if (name == null) {
                    name = null;
                }
                app.setAppName(name);
                app.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
            }
            app.setPackageInfo(pinfo);
            appInfos.add(app);
        }
        return appInfos;
    }
}
