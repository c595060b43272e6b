/*
 * Plain data holder for one listed file, with a size and date filter test.
 */
package app.common.model

/**
 * A listed file: name, path, formatted date and size, the raw modified time (seconds) and byte
 * length, and whether it is checked for deletion.
 */
class FileItem(
    @JvmField var name: String = "",
    @JvmField var isFile: Boolean = true,
    @JvmField var path: String = "",
    @JvmField var date: String = "",
    @JvmField var modifiedTime: String = "",
    @JvmField var size: String = "",
    @JvmField var length: Long = 0L,
    @JvmField var duration: Long = 0L,
    @JvmField var checked: Boolean? = false
) {
    /**
     * Computed once from modifiedTime at construction; assigning modifiedTime later does not
     * update it, and a non-numeric value gives 0. matches multiplies by 1000 to compare in ms:
     * modifiedTime "1000" passes lastTime 1000000.
     */
    @JvmField
    val lastModified: Long = modifiedTime.toLongOrNull() ?: 0L

    /**
     * Whether the file passes a filter: modified at or after lastTime (ms) and within
     * [minSize, maxSize] bytes; a null bound does not limit.
     */
    fun matches(lastTime: Long?, minSize: Long?, maxSize: Long?): Boolean =
        (lastTime == null || lastModified * 1000 >= lastTime) &&
            (minSize == null || length >= minSize) &&
            (maxSize == null || length <= maxSize)
}
