/*
 * Runnable that calls clearClean and then clearBoost on the DAOs of XmRoomDatabase.instance; if
 * the first throws, the second never runs.
 */
package app.dao;

import com.gmiles.base.database.XmRoomDatabase;

public final class ClearCachesTask implements Runnable {
    public static final ClearCachesTask INSTANCE = new ClearCachesTask();

    @Override
    public final void run() {
        XmRoomDatabase.instance.cleanDao().clearClean();
        XmRoomDatabase.instance.boostDao().clearBoost();
    }
}
