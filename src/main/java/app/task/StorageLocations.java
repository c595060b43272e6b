/*
 * Works out which volume a path is on by prefix. The SD card root is either stored or found among
 * the app's external files dirs, and the OTG root is stored. The volume, and whether the path is
 * under Android/data, then pick which stored tree Uri key is read. Every lookup opens the
 * preferences again through StoragePrefs.
 */
package app.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Storage roots (internal, SD card, OTG) and the stored tree Uris of their Android/data and
 * Android/obb directories.
 */
public final class StorageLocations {
    public static final List<String> ANDROID_SUB_DIRS = Arrays.asList("/Android/data", "/Android/obb");

    private StorageLocations() {
    }

    public static StoragePrefs getStoragePrefs(Context context) {
        return new StoragePrefs(context);
    }

    public static String getDefaultInternalPath(Context context) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Dropping a trailing slash keeps prefix checks such as the one in getSdCardPath
        // consistent.
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The stored SD card root, else the removable volume holding one of the app's external dirs. */
    public static String getSdCardPath(Context context) {
        String stored = getStoragePrefs(context).prefs.getString("sd_card_path_2", null);
        if (stored != null) {
            return stored;
        }
        String internal = getDefaultInternalPath(context);
        for (File dir : context.getExternalFilesDirs(null)) {
            // The first dir not under internal storage is taken as the removable one; null
            // entries, which stand for unavailable volumes, are skipped.
            if (dir != null && !dir.getAbsolutePath().startsWith(internal)) {
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/data");
                // For example, "/storage/X/Android/data/p/files" gives "/storage/X".
                return index < 0 ? path : path.substring(0, index);
            }
        }
        // With no stored path and no removable volume the result is "", and isSdCardPath is then
        // false for every path.
        return "";
    }

    public static String getOtgPath(Context context) {
        return getStoragePrefs(context).prefs.getString("otg_path_2", "");
    }

    public static boolean isSdCardPath(Context context, String path) {
        String sdCardPath = getSdCardPath(context);
        // An empty root would be a prefix of every path, hence the emptiness check.
        return !sdCardPath.isEmpty() && path.startsWith(sdCardPath);
    }

    public static boolean isOtgPath(Context context, String path) {
        String otgPath = getOtgPath(context);
        return !otgPath.isEmpty() && path.startsWith(otgPath);
    }

    public static boolean isAndroidDataPath(String path) {
        return path.contains("/Android/data");
    }

    /**
     * The stored tree Uri granted for the Android/data or Android/obb directory of the path's
     * volume, or "" when none is stored. Keys are the ones getFileUri clears.
     */
    public static String getAndroidTreeUri(Context context, String path) {
        // Any path not under Android/data, including Android/obb, picks an obb key.
        boolean isDataDir = isAndroidDataPath(path);
        String key;
        // OTG is tested before the SD card, so a path matching both takes the OTG keys.
        if (isOtgPath(context, path)) {
            key = isDataDir ? "otg_android_data_tree__uri_2" : "otg_android_obb_tree_uri_2";
        } else if (isSdCardPath(context, path)) {
            key = isDataDir ? "sd_android_data_tree_uri_2" : "sd_android_obb_tree_uri_2";
        } else {
            key = isDataDir ? "primary_android_data_tree_uri_2" : "primary_android_obb_tree_uri_2";
        }
        return getStoragePrefs(context).prefs.getString(key, "");
    }
}
