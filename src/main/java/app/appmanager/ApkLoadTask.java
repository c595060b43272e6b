/*
 * Builds the list of APK files found under the configured APK directory and reports it through the
 * manager's message dispatcher. When no list is cached or a reload is forced, the manager's list
 * is replaced by a new one. A file scan with an "apk" extension filter then runs inline on the
 * calling thread, and its callback turns each found path into a PackageEntry and appends it.
 * Either way, the run ends by dispatching code 20401 with a copy of the list.
 */
package app.appmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import app.appmanager.model.PackageEntry;
import app.context.config.Config;
import app.log.DirectoryScanTask;
import app.log.FileScanner;
import app.util.AppInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApkLoadTask implements Runnable {

    public final ApkManager manager;
    /**
     * When true, the list is rebuilt by scanning even if one is already cached on the manager.
     */
    public final boolean forceLoad;

    public ApkLoadTask(ApkManager manager,boolean forceLoad){
        this.manager = manager;
        this.forceLoad = forceLoad;
    }

    @Override
    public void run() {
        // Without a context no PackageManager can be obtained, so only the bare failure code is
        // sent and no list is dispatched.
        if (manager.context == null) {
            // APK加载失败
            manager.sendWhat(20402);
            return;
        }

        // A cached list is reused as is unless forceLoad is set, so a second non-forced run
        // dispatches the same entries without touching the disk.
        boolean doQuery = manager.apkInfos == null || forceLoad;
        if (doQuery) {
            // The old list is replaced before scanning. When a directory scan is started, it runs
            // here, so the callback has added its entries before the 20401 message below goes out.
            manager.apkInfos = new ArrayList<>();
            FileScanner scanner = new FileScanner();
            String dir = Config.apkDir;
            FileScanner.ScanCallback callback = new FileScanner.ScanCallback() {

                @Override
                public void onResult(ConcurrentHashMap<String, HashMap<String, Long>> results) {
                    if (results == null || results.get("apk") == null) {
                        return;
                    }
                    // The loop iterates a private copy of the scanner's "apk" category map, not
                    // the shared concurrent one. Its keys are file paths.
                    HashMap<String, Long> apkFiles = new HashMap<>(results.get("apk"));

                    PackageManager pm = manager.context.getPackageManager();
                    for (String file : apkFiles.keySet()) {
                        PackageEntry entry = AppInfoUtils.createEntry(pm, file);
                        // Paths for which no entry can be built are skipped. Every other entry is
                        // appended, whether or not its package is installed.
                        if (entry != null) {
                            String packageName = null;
                            PackageInfo pinfo = entry.packageInfo;
                            if (pinfo != null) {
                                packageName = pinfo.packageName;
                            }
                            // 判断该包是否已安装
                            Context context = manager.context;
                            boolean installed;
                            if (context != null && packageName != null && !TextUtils.isEmpty(packageName)) {
                                try {
                                    installed = context.getPackageManager().getPackageInfo(packageName, 0) != null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    installed = false;
                                }
                            } else {
                                installed = false;
                            }
                            if (installed) {
                                try {
                                    int localVersion = manager.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            manager.apkInfos.add(entry);
                        }
                    }
                }
            };
            // The filter map ties the category "apk" to the single extension "apk". The scanner
            // gets it, and an empty result map, both keyed by the directory path.
            HashMap<String, Set<String>> filters = new HashMap<>();
            HashSet<String> filter = new HashSet<>();
            filter.add("apk");
            filters.put("apk", filter);

            if (dir != null) {
                File target = new File(dir);
                // A scan is started only for an existing path that is not a regular file. A null,
                // missing or file path goes straight to finish without walking any directory.
                if (target.exists() && !target.isFile()) {
                    scanner.extensionFilters.put(target.getPath(), filters);
                    ConcurrentHashMap<String, HashMap<String, Long>> categories = new ConcurrentHashMap<>();
                    scanner.results.put(target.getPath(), categories);
                    new DirectoryScanTask(scanner, target, callback).run();
                } else {
                    scanner.finish(callback);
                }
            } else {
                scanner.finish(callback);
            }
        }

        //每次都返回一个新链表，防止错误引用导致列表变化
        final ArrayList<PackageEntry> apks = new ArrayList<>();
        if (manager.apkInfos != null && !manager.apkInfos.isEmpty())
            apks.addAll(manager.apkInfos);
        Message message = new Message();
        // APK加载完成
        message.what = 20401;
        // Lets receivers tell a forced reload (1) from a normal one (0).
        message.arg1 = forceLoad ? 1 : 0;
        message.obj = apks;
        manager.dispatchMessage(message);
    }

}
