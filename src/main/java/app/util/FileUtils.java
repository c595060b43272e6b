/*
 * Wraps File.delete; a file that can't be deleted gives false.
 */
package app.util;

import java.io.File;

public final class FileUtils {

    /**
     * Deletes the file; true when it is gone.
     */
    public static boolean delete(File file) {
        return file.delete();
    }
}
