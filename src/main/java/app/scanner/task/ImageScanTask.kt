/*
 * Runs a FileScanTask from the storage root and regroups its per-file items by parent folder, then
 * calls back on the main thread where FileScanTask delivers. For example, a.jpg of 100 bytes and
 * b.png of 50 bytes in /x give one item ("/x", 150, 2).
 */
package app.scanner.task

import android.content.Context
import app.scanner.model.FileItem
import java.io.File

/**
 * Finds the images with the given extensions under the storage root and hands the callback one
 * item per folder: the folder's path, its images' total bytes and their count.
 */
class ImageScanTask(
    private val context: Context,
    private val callback: (List<FileItem>?) -> Unit
) {
    fun start(extensions: Array<String>) {
        FileScanTask(context, null, { files ->
            callback(files?.groupBy { File(it.path).parent ?: "" }?.map { (folder, images) ->
                FileItem(folder, images.sumOf { it.size }, images.size)
            })
        }).start(extensions)
    }
}
