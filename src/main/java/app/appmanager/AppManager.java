/*
 * Keeps one AppManager per process, a shared cache of queried app info, and a dedicated
 * HandlerThread for work. get builds the instance once. The constructor opens the appinfo table
 * helper and starts the thread whose looper backs workHandler. runTask either runs a task inline
 * or posts it to that handler. cacheAppInfos fills app sizes from the static cache and queries
 * AppInfoUtils only on a miss.
 */
package app.appmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.appmanager.db.AppInfoDb;
import app.message.bus.MessageDispatcher;
import app.util.AppInfoUtils;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Owns the installed-app list and its appinfo table. All of its tasks run on one HandlerThread.
 */
public class AppManager extends MessageDispatcher {

    /**
     * The instance keeps only the application context, so this static field does not pin an
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppManager instance;

    /**
     * Queried app info (with its size) by package name.
     */
    public static final ConcurrentHashMap<String, AppInfoBean> cache = new ConcurrentHashMap<>();

    public HandlerThread workThread;
    public Handler workHandler;
    public Context context;
    public AppInfoDb appInfoDb;
    public ArrayList<AppInfoBean> appInfos;
    public int requestCode;

    /**
     * Synchronized, so concurrent first calls still build a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized AppManager get(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    public AppManager(Context context) {
        this.context = context.getApplicationContext();
        this.appInfoDb = new AppInfoDb(this.context);
        workThread = new HandlerThread("app.appmanager.AppManager.WorkThread");
        // The thread is started before getLooper, which returns null for a thread that has not
        // started.
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * From another thread the task is always queued. On the work thread, await false runs it now
     * and await true queues it behind current work.
     */
    public final void runTask(Runnable runnable, boolean await) {
        if (workHandler != null && runnable != null) {
            // Comparing loopers detects the work thread. Posting from there instead places the
            // task after everything already queued.
            if (Looper.myLooper() == workHandler.getLooper() && !await) {
                runnable.run();
            } else {
                workHandler.post(runnable);
            }
        }
    }

    /**
     * Sets each app's size from the cache, querying and caching the packages not in it yet.
     */
    public void cacheAppInfos(Context context, List<AppInfoBean> appInfos) {
        // Iterates a copy, so changes to the caller's list don't break the loop; the beans
        // themselves are shared and updated in place.
        for (AppInfoBean bean : new ArrayList<>(appInfos)) {
            AppInfoBean info = cache.get(bean.getPackageName());
            if (info == null) {
                info = AppInfoUtils.queryAppInfo(context, bean.getPackageName());
                // An unqueryable package keeps its old size and is not cached, so it is queried
                // again next call.
                if (info == null) {
                    continue;
                }
                cache.put(bean.getPackageName(), info);
            }
            bean.setAppSize(info.getAppSize());
        }
    }
}
