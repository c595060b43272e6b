/*
 * Formats byte counts with binary units and millisecond times as plain dates.
 */
package app.common.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Human-readable sizes and dates for listed files.
 */
object FileSizeFormatter {

    @JvmStatic
    fun formatSize(size: Long): String {
        // Up to two decimals, trailing zeros dropped: 1536 gives 1.5KB and 1048576 gives 1MB.
        val format = DecimalFormat("#.##")
        return when {
            // Values below 1024, negatives included, print as whole bytes, e.g. 1023B.
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024 * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe; uses the default locale
     * and time zone.
     */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
