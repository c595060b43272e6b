/*
 * Joins the number and unit strings that FileSizeUtils.splitSize returns, with nothing between
 * them.
 */
package app.utils;

import app.log.FileSizeUtils;

public final class FileSize {

    /**
     * The size with its unit and at most scale decimals, e.g. 1536 with scale 1 gives "1.5KB".
     */
    public static String format(long size, int scale) {
        String[] sizeValues = FileSizeUtils.splitSize(size, scale);
        return sizeValues[0] + sizeValues[1];
    }
}
