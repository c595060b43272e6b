/*
 * Sets up file watching for the configured APK directory on the manager's work thread. It creates
 * the shared listener first, then a fresh watcher list, adds a watcher for the directory and each
 * subdirectory, and starts them all. Each relevant .apk change becomes a task that updates the
 * manager's APK list in place and sends code 20410.
 */
package app.appmanager;

import android.os.FileObserver;

import app.appmanager.model.PackageEntry;
import app.appmanager.watcher.FileWatcher;
import app.context.config.Config;
import app.util.AppInfoUtils;

import java.io.File;
import java.util.ArrayList;

//注册监听
public class WatcherInitTask implements Runnable {

    public final ApkManager manager;

    public WatcherInitTask(ApkManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.apkWatcher = new FileWatcher() {
            @Override
            public void onEvent(int event, String name, String absolutePath) {
                // Only names ending in .apk with a known path count, and only finished writes,
                // deletions and moves in or out.
                if (name != null && name.endsWith(".apk") && absolutePath != null) {
                    if (event == FileObserver.CLOSE_WRITE || event == FileObserver.DELETE || event == FileObserver.MOVED_TO || event == FileObserver.MOVED_FROM) {
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                if (manager.apkInfos == null) {
                                    manager.apkInfos = new ArrayList<>();
                                }
                                // Walking backward lets entries be removed without skipping the
                                // next one. A rewritten a.apk is dropped here and rebuilt below,
                                // while a deleted one is only dropped.
                                int index = manager.apkInfos.size();
                                //清理不存在的
                                while (--index >= 0) {
                                    PackageEntry apk = manager.apkInfos.get(index);
                                    if (!new File(apk.path).exists() || absolutePath.equals(apk.path)) {
                                        manager.apkInfos.remove(apk);
                                    }
                                }
                                if (new File(absolutePath).exists()) {
                                    PackageEntry newEntry = manager.context == null ? null : AppInfoUtils.createEntry(manager.context.getPackageManager(), absolutePath);
                                    if (newEntry != null) {
                                        manager.apkInfos.add(newEntry);
                                    }
                                }
                                // APK本地文件更新
                                manager.sendWhat(20410);
                            }
                        };
                        // The edit always runs on the work thread, inline if already there and
                        // queued otherwise.
                        manager.postTask(task, false);
                    }
                }
            }
        };
        // The listener must exist before watchDirectory runs, since each new watcher copies it.
        manager.watchers = new ArrayList<>();
        File apkDir = new File(Config.apkDir);
        manager.watchDirectory(apkDir);
        if (manager.watchers != null && !manager.watchers.isEmpty()) {
            for (FileWatcher watcher : manager.watchers) {
                watcher.startWatching();
            }
        }
    }
}
