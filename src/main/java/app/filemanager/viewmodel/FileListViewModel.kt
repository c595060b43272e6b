/*
 * Scans MediaStore for files whose paths end in extensions picked by category and documentType,
 * optionally within a folder, and publishes them in pages through filesLiveData. queryFiles runs
 * on the IO dispatcher and resets paging. It keeps files with size above zero, up to
 * maxQueryCount, and posts the first page when pageSize is reached, or the whole list at the end
 * if there are fewer. loadMore joins the running scan, advances pageIndex and posts the next
 * slice. files, pageIndex and validFileCount are shared between these coroutines.
 */
package app.filemanager.viewmodel

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.model.FileItem
import app.common.util.FileSizeFormatter
import app.util.AppInfoUtils
import app.filemanager.enums.FileRepository
import app.filemanager.model.FilterItem
import app.filemanager.enums.FilterType
import com.aggreg.gtssuspen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

class FileListViewModel : ViewModel() {
    @JvmField var sortOrder: FileRepository? = null
    var loaded = false
    @JvmField var pageIndex = 0
    @JvmField var lastQueryTime: Long? = null
    @JvmField var minSize: Long? = null
    @JvmField var maxSize: Long? = null
    var validFileCount = 0
    /**
     * Page length used both for the first post in queryFiles and for the slices in loadMore.
     */
    @JvmField val pageSize = 180;
    /**
     * Upper bound on kept non-empty files per scan; with pageSize 180, a scan yields at most two
     * pages.
     */
    val maxQueryCount = 250;
    @JvmField var category = ""
    var documentType = ""
    @JvmField var files = mutableListOf<FileItem>()
    @JvmField var isEditMode = false
    var filterItems = listOf(
        FilterItem(R.drawable.ic_filter_refresh, "刷新", FilterType.Refresh),
        FilterItem(R.drawable.ic_filter_sort, "排序", FilterType.Sort),
        FilterItem(R.drawable.ic_filter_view, "视图", FilterType.ViewLayou),
        FilterItem(R.drawable.ic_filter_delete, "筛选", FilterType.Filter)
    )
    val filesLiveData = MutableLiveData<List<FileItem?>?>()
    /**
     * Holds the coroutine of the latest queryFiles call so loadMore can wait for it before
     * slicing.
     */
    private var queryJob: Job? = null

    // File extensions to look for in the current category
    private fun getExtensions(): Array<String?> {
        // documentType matters only for "documents", where an unknown type falls back to txt; an
        // unknown category falls back to txt, json and xml.
        when (category) {
            "documents" -> when (documentType) {
                "DOC" -> return arrayOf<String?>("doc", "docx")
                "XLS" -> return arrayOf<String?>("xls", "xlsx")
                "PPT" -> return arrayOf<String?>("ppt", "pptx")
                "PDF" -> return arrayOf<String?>("pdf")
                "ZIP" -> return arrayOf<String?>("zip", "rar")
                else -> return arrayOf<String?>("txt")
            }

            "all_documents" -> return arrayOf<String?>(
                "doc",
                "docx",
                "xls",
                "xlsx",
                "ppt",
                "pptx",
                "pdf",
                "txt",
                "zip",
                "rar"
            )

            "APK" -> return arrayOf<String?>("apk")
            "archives" -> return arrayOf<String?>("zip")
            "images" -> return arrayOf<String?>("png", "jpeg", "jpg", "gif")
            "TXT" -> return arrayOf<String?>("txt", "json", "xml")
            "videos" -> return arrayOf<String?>("mp4", "3gp")
            "audio" -> return arrayOf<String?>(
                "mp3",
                "aac",
                "wav",
                "m4a",
                "flac"
            )

            else -> return arrayOf<String?>("txt", "json", "xml")
        }
    }

    fun loadMore(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Pages are sliced once the scan that fills files has finished.
            queryJob?.join()
            // Incremented before use, so the first call after a scan returns page 1, not page 0.
            val start = ++pageIndex
            // Inclusive end index, capped at the last item; with 250 files, page 1 gives
            // 180..min(360, 249), so 70 items, and page 2 gives the empty range 360..249.
            val end = min((start + 1) * pageSize, files.size - 1)
            val allFiles = mutableListOf<FileItem?>()
            // Slices a separate list, so the posted value is detached from later changes to files.
            allFiles.addAll(files)
            filesLiveData.postValue(allFiles.slice(start * pageSize..end).toMutableList())
        }
    }

    fun queryFiles(folderPath: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Records this coroutine first, so a loadMore started afterwards joins it instead of
            // slicing a half-filled list.
            queryJob = coroutineContext[Job]
            validFileCount = 0
            pageIndex = 0
            // Clears results and counters from any earlier scan; loadMore paging starts over at
            // page 0.
            files.clear()
            var cursor: Cursor? = null
            try {
                cursor = queryMediaFiles(getExtensions(), folderPath)
                // moveToLast is false on an empty cursor, so nothing is collected and the empty
                // list is posted below. Rows are read from last to first, the reverse of the
                // query's descending sort.
                if (cursor != null && cursor.moveToLast()) {
                    // Walk the cursor backwards until maxQueryCount non-empty files are collected
                    do {
                        val path =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        val size =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                        val dateModified =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                        val duration =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                        val humanSize = FileSizeFormatter.formatSize(size)
                        // DATE_MODIFIED is stored in seconds and is converted to milliseconds for
                        // formatting.
                        val formatDate = FileSizeFormatter.formatDate(dateModified * 1000)
                        // Zero-size rows are skipped and don't count toward maxQueryCount.
                        if (size > 0) {
                            validFileCount++
                            val displayName = path.substring(path.lastIndexOf("/") + 1, path.length)
                            files.add(
                                FileItem(
                                    displayName,
                                    true,
                                    path,
                                    formatDate,
                                    dateModified.toString(),
                                    humanSize,
                                    size,
                                    duration = duration
                                )
                            )
                        }
                        // files grows by one per kept row, so this equality holds once, posting
                        // exactly the first 180 items.
                        if (size > 0 && files.size == pageSize) {
                            filesLiveData.postValue(files.take(pageSize).toMutableList())
                        }
                    } while (validFileCount != maxQueryCount && cursor.moveToPrevious())
                }
            } catch (e: Exception) {
                // A failure doesn't stop the post below; whatever was collected before it is still
                // published.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // If the scan ended before a full page, this posts the live files list itself rather
            // than a copy.
            if (files.size < pageSize) {
                filesLiveData.postValue(files)
            }
        }
    }

    companion object {
        private fun queryMediaFiles(extension: Array<String?>, parentPath: String?): Cursor? {
            val contentResolver = AppInfoUtils.getContext().contentResolver
            val fileContentUri: Uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DURATION
            )
            // A null or empty parentPath drops the path filter and leaves selectionArgs null.
            val hasParentPath = !TextUtils.isEmpty(parentPath)
            // Matches any of the extensions, limited to paths containing parentPath when given
            var sb = StringBuilder()
            val selectionArgs: Array<String>? = if (hasParentPath) arrayOf("%$parentPath%") else null
            if (hasParentPath) {
                sb.append("_data LIKE ? AND (")
            }
            // Example: parentPath "/x" and extensions pdf, txt give "_data LIKE ? AND (_data LIKE
            // '%.pdf' OR _data LIKE '%.txt')" with the argument "%/x%".
            for (type in extension) {
                // The last element is found by comparing values, which relies on each extension
                // appearing once in the array.
                val isLastElement: Boolean = type == extension[extension.size - 1]
                sb.append("_data")
                if (isLastElement) {
                    sb.append(" LIKE '%." + type + "'")
                    if (hasParentPath) {
                        sb.append(")")
                    }
                } else {
                    sb.append(" LIKE '%." + type + "' OR ")
                }
            }
            // On API 26 and above, the query passes a Bundle sorted by DATE_MODIFIED descending;
            // older versions sort by DATE_ADDED descending.
            val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val sortArgs = Bundle()
                sortArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sb.toString())
                sortArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                sortArgs.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                sortArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf<String?>(
                        MediaStore.Files.FileColumns.DATE_MODIFIED
                    )
                )
                contentResolver.query(fileContentUri, projection, sortArgs, null)
            } else {
                contentResolver.query(
                    fileContentUri,
                    projection,
                    sb.toString(),
                    selectionArgs,
                    "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
                )
            }
            // Returns null if the resolver gives none; queryFiles closes the cursor in its finally
            // block.
            return cursor
        }
    }
}
