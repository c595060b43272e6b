/*
 * Static helpers that run tasks on the main thread or on a lazily created shared pool.
 */
package app.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static Handler backgroundHandler;
    public static volatile ThreadPoolExecutor executor;
    public static HandlerThread handlerThread;
    public static Handler mainHandler;

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs at once; from any other thread it is posted and runs
        // later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    public static void execute(Runnable task) {
        if (executor == null) {
            // The volatile field and the second null check under the lock ensure only one pool is
            // ever created.
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    // With an unbounded queue, tasks wait in line rather than starting threads
                    // beyond the five core ones.
                    executor = new ThreadPoolExecutor(5, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory());
                }
            }
        }
        executor.execute(task);
    }

    /**
     * Synchronized so concurrent first calls create one Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
