package app.document.preview;

import android.app.Activity;

import app.location.dialog.BaseDialog;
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
        Activity currentActivity = this.activity;
        Function1 resultCallback = this.callback;
        try {
            if (!c0.a(currentActivity, new String[][]{PermissionConstants.storagePermissions})) {
                // The dialog is kept in PermissionConstants. Later runs from the same activity
                // reuse it and only replace its callback, so the latest caller gets the result;
                // another activity gets a dialog of its own.
                if (PermissionConstants.permissionHelper == null
                        || PermissionConstants.permissionHelper.getOwnerActivity() != currentActivity) {
                    PermissionConstants.permissionHelper = new LocationAskDialog(currentActivity);
                }
                LocationAskDialog permissionHelper = PermissionConstants.permissionHelper;
                permissionHelper.callback = new StoragePermissionChecker(currentActivity, resultCallback);
                BaseDialog baseDialog = PermissionConstants.permissionHelper;
                baseDialog.show();
                // Returning here keeps the callback from getting TRUE before the dialog answers.
                return;
            }
            resultCallback.invoke(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
