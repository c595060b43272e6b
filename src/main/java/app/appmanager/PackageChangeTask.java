/*
 * Runs on the manager's work thread for each package broadcast and pulls the package name from the
 * intent's data, stopping early when the intent, context, action or name is missing.
 */
package app.appmanager;

import android.content.Intent;
import android.text.TextUtils;

public class PackageChangeTask implements Runnable {

    public final Intent intent;
    public final ApkManager manager;

    public PackageChangeTask(ApkManager manager,Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (intent == null || manager.context == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || TextUtils.isEmpty(action)) {
            return;
        }
        String pkgName = null;
        String urlStr = intent.getDataString();
        String[] arr;
        // The data string has the form "package:<name>", so splitting on ":" and taking the second
        // part turns "package:com.example.app" into "com.example.app".
        if (urlStr != null && (arr = urlStr.split(":")) != null && arr.length >= 2) {
            pkgName = arr[1];
        }

        if (pkgName == null || TextUtils.isEmpty(pkgName)) {
            return;
        }
    }

}
