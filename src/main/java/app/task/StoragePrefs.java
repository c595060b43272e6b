/*
 * Opens the private "Prefs" file on each construction; StorageLocations builds one per lookup and
 * reads its keys through prefs.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences where the storage paths and granted tree Uris are kept.
 */
public final class StoragePrefs {
    public final Context context;
    public final SharedPreferences prefs;

    public StoragePrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }
}
