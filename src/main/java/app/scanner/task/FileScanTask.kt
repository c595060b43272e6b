/*
 * Walks the folder tree recursively on a new thread and collects every file whose extension
 * matches. It then posts the whole list to the main looper in one callback. Each found file
 * becomes a FileItem with its absolute path, its length and a count of 1.
 */
package app.scanner.task

import android.content.Context
import android.os.Environment
import android.os.Handler
import app.scanner.model.FileItem
import java.io.File

/**
 * Finds the files with the given extensions under a folder (the storage root when the path is
 * null or empty) on a worker thread, and hands them to the callback on the main thread.
 */
class FileScanTask(
    private val context: Context,
    path: String?,
    private val callback: (List<FileItem>?) -> Unit
) {
    /**
     * Resolved once at construction, so every later start scans the same root.
     */
    private val root: File = if (path.isNullOrEmpty()) Environment.getExternalStorageDirectory() else File(path)

    // Bit 2 of defaults leaves the path to its default, the storage root.
    constructor(context: Context, path: String?, callback: (List<FileItem>?) -> Unit, defaults: Int) :
        this(context, if (defaults and 2 != 0) null else path, callback)

    fun start(extensions: Array<String>) {
        // Both sides are lowercased, so "JPG" and "jpg" match. Extensions are given without the
        // dot, as File.extension returns them.
        val wanted = extensions.map { it.lowercase() }.toSet()
        Thread {
            val files = mutableListOf<FileItem>()
            collect(root, wanted, files)
            // The callback always gets a list, which is empty when nothing matched or the root
            // can't be listed.
            Handler(context.mainLooper).post { callback(files) }
        }.start()
    }

    fun scan(extensions: Array<String>) = start(extensions)

    private fun collect(dir: File, extensions: Set<String>, out: MutableList<FileItem>) {
        // listFiles is null for an unreadable or missing folder, which is then skipped.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                collect(file, extensions, out)
            } else if (file.extension.lowercase() in extensions) {
                out.add(FileItem(file.absolutePath, file.length(), 1))
            }
        }
    }
}
