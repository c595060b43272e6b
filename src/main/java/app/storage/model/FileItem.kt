/*
 * The constructor values are fixed; filterKey, which starts null, and selected, which starts
 * false, are the fields changed later.
 */
package app.storage.model

/**
 * A picture shown in the smart picture lists; selected marks it for deletion.
 */
class FileItem(
    val filePath: String,
    val imageType: Int,
    val fileSize: Long,
    val uri: String?,
    val date: String?,
    val dateModified: Long,
    val sourceHashCode: String?,
    val avgPixel: Int
) {
    var filterKey: String? = null
    var selected = false
}
