package app.document.preview;

import android.app.Activity;

import app.location.dialog.BaseDialog;
import app.location.dialog.LocationAskDialog;

import b.j.a.c0;

import h.v.b.l;

/**
 * Either reports TRUE to the callback at once or shows the shared dialog, whose callback then
 * wraps this activity and callback.
 */
public final class PermissionRequestTask implements Runnable {
    public final Activity activity;
    public final l callback;

    public PermissionRequestTask(Activity activity, l callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Activity currentActivity = this.activity;
        l resultCallback = this.callback;
        try {
            if (!c0.a(currentActivity, new String[][]{StoragePermissionState.storagePermissions})) {
                // The dialog is created once and kept in StoragePermissionState. Later runs reuse
                // it and only replace its callback, so the latest caller gets the result.
                if (StoragePermissionState.permissionHelper == null) {
                    StoragePermissionState.permissionHelper = new LocationAskDialog(currentActivity);
                }
                LocationAskDialog permissionHelper = StoragePermissionState.permissionHelper;
                permissionHelper.callback = new StoragePermissionChecker(currentActivity, resultCallback);
                BaseDialog baseDialog = StoragePermissionState.permissionHelper;
                baseDialog.show();
                // Returning here keeps the callback from getting TRUE before the dialog answers.
                return;
            }
            resultCallback.m(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
