/*
 * Holds the log tag used by RxPermissionsFragment and a shared lock object.
 */
package app.permission.rx;

public class PermissionConstants {
    public static final String TAG = "RxPermissions";
    public static final Object LOCK = new Object();
}
