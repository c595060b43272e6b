package app.document.preview;

import android.app.Activity;

import app.location.dialog.LocationAskDialog;

import b.j.a.c0;

import kotlin.jvm.functions.Function1;

/**
 * Either reports TRUE to the callback at once or shows the shared dialog, whose callback then
 * wraps this activity and callback.
 */
public final class PermissionRequestTask implements Runnable {
    public final Activity activity;
    public final Function1 callback;

    public PermissionRequestTask(Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            if (!c0.a(activity, new String[][]{PermissionConstants.storagePermissions})) {
                // The dialog is kept in PermissionConstants. Later runs from the same activity
                // reuse it and only replace its callback, so the latest caller gets the result;
                // another activity gets a dialog of its own.
                if (PermissionConstants.permissionHelper == null
                        || PermissionConstants.permissionHelper.getOwnerActivity() != activity) {
                    PermissionConstants.permissionHelper = new LocationAskDialog(activity);
                }
                PermissionConstants.permissionHelper.callback = new StoragePermissionChecker(activity, callback);
                PermissionConstants.permissionHelper.show();
                // Returning here keeps the callback from getting TRUE before the dialog answers.
                return;
            }
            callback.invoke(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
