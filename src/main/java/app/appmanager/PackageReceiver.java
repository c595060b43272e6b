/*
 * Forwards each package added or removed broadcast to the ApkManager work thread as a
 * PackageChangeTask, where it is always queued rather than run inline.
 */
package app.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver {

    public final ApkManager manager;

    public PackageReceiver(ApkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.postTask(new PackageChangeTask(manager,intent), true);
    }
}
