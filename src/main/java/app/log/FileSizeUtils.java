/*
 * Turns byte counts into short readable strings using binary, 1024-based units.
 */
package app.log;

import android.os.Environment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtils {

    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 格式化单位
     */
    public static String formatSize(long size) {
        // Example: 1536 gives ["1.5", "KB"], which are joined to 1.5KB with no space.
        String[] sizeValues = splitSize(size, 1);
        StringBuilder sb = new StringBuilder();
        if (sizeValues.length == 2) {
            sb.append(sizeValues[0]).append(sizeValues[1]);
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * 切割出数值跟单位
     */
    public static String[] splitSize(long size, int scale) {
        String[] strings = new String[2];
        BigDecimal bigDecimal = new BigDecimal((double) size);
        // The thresholds pick the largest unit that keeps the value at or above 1; anything below
        // 1024 stays in bytes, so 500 gives 500 B.
        if (size < 1024) {//B
            strings[1] = "B";
        } else if (size < 1024 * 1024) {//KB
            bigDecimal = new BigDecimal(size / 1024f);
            strings[1] = "KB";
        } else if (size < 1024 * 1024 * 1024) {//MB
            bigDecimal = new BigDecimal(size / (1024f * 1024));
            strings[1] = "MB";
        } else {//GB
            bigDecimal = new BigDecimal((size / (1024f * 1024 * 1024)));
            strings[1] = "GB";
        }
        // Whole values print without decimals, so 2048 gives 2.0 KB, shown as 2. Fractional values
        // round half-up to scale digits, so 1600 gives 1.5625 and then 1.6.
        if (bigDecimal.doubleValue() % 1 == 0) {
            strings[0] = String.valueOf((long) bigDecimal.floatValue());
        } else {
            strings[0] = String.valueOf(bigDecimal.setScale(scale, RoundingMode.HALF_UP).floatValue());
        }
        return strings;
    }

    public static String formatSizeAuto(long bytes) {
        if (bytes >= 1024L * 1024 * 1024) {   // GB
            return String.format("%.1f GB", bytes / (1024f * 1024 * 1024));
        } else if (bytes >= 1024L * 1024) {   // MB
            float v = bytes / (1024f * 1024);
            // Above 100 the decimal is dropped: 157286400 bytes is 150 MB, while 5242880 is 5.0
            // MB. String.format uses the default locale, so the decimal separator may be a comma.
            return String.format(v > 100f ? "%.0f MB" : "%.1f MB", v);  // >100 不要小数
        } else if (bytes >= 1024L) {          // KB (前缀:二进制)
            float v = bytes / 1024f;
            return String.format(v > 100f ? "%.0f KB" : "%.1f KB", v);
        } else {                              // B
            return String.format("%d B", bytes);
        }
    }

    public static String formatGigabytes(long bytes) {
        // The result is always in gigabytes, so 536870912 bytes gives 0.5 GB.
        return String.format("%.1f GB", bytes / (1024f * 1024 * 1024));
    }
}
