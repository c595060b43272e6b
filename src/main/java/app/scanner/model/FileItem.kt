package app.scanner.model

/**
 * A scan result: one file (count 1) or one folder of found files (their count and total bytes).
 */
class FileItem(@JvmField val path: String, @JvmField val size: Long, @JvmField val count: Int)
