/*
 * Owns a background HandlerThread on which APK list and directory-watch work runs. It also holds
 * the shared state those tasks read and write: the APK entry list, the directory watchers and
 * their common listener. Construction starts the thread, queues WatcherInitTask onto it and
 * registers a receiver for package added and removed broadcasts.
 */
package app.appmanager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.appmanager.model.PackageEntry;
import app.appmanager.watcher.FileWatcher;
import app.message.bus.MessageDispatcher;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class ApkManager extends MessageDispatcher {

    public HandlerThread workThread;

    public Handler workHandler;

    @SuppressLint("StaticFieldLeak")
    public static ApkManager instance;

    //引用不要轻易改动
    public ArrayList<PackageEntry> apkInfos;
    public BroadcastReceiver packageReceiver;
    public ArrayList<FileWatcher> watchers;
    public FileWatcher apkWatcher;
    public Context context;

    public ApkManager(Context context){
        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        workThread = new HandlerThread("com.gmiles.cleaner.module.home.appmanager.APKManager.APKWorkThread");
        workThread.start();
        // HandlerThread.getLooper blocks until the thread has prepared its looper, which is why
        // the thread is started first.
        workHandler = new Handler(workThread.getLooper());
        postTask(new WatcherInitTask(this), false);
        packageReceiver = new PackageReceiver(this);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        this.context.registerReceiver(packageReceiver, packageFilter);

    }

    /**
     * On the work thread, await true queues the task behind the current one, while false runs it
     * inline. From any other thread it is always queued. A null handler or runnable drops the task
     * silently.
     */
    public final void postTask(Runnable runnable, boolean await) {
        if (workHandler != null && runnable != null) {
            if (Looper.myLooper() == workHandler.getLooper()) {
                if(await){
                    workHandler.post(runnable);
                }else{
                    runnable.run();
                }
            } else {
                workHandler.post(runnable);
            }
        }
    }

    /**
     * Precondition: watchers and apkWatcher must already be set. Adds one watcher per directory
     * and recurses into subdirectories, so a root with two subfolders yields three watchers.
     */
    public final void watchDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            FileWatcher fileWatcher = new FileWatcher(directory.getAbsolutePath());
            fileWatcher.listener = apkWatcher;
            watchers.add(fileWatcher);
            File[] dirs = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });
            if (dirs != null && dirs.length > 0) {
                for (File subdir : dirs) {
                    // 递归
                    watchDirectory(subdir);
                }
            }
        }
    }

}
