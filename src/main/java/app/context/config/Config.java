/*
 * Holds the .apk folder path, read once when Config is first used.
 */
package app.context.config;

import android.os.Environment;

public class Config {
    /**
     * Folder scanned and watched for .apk files: the primary shared storage.
     */
    public static String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath();
}
