/*
 * Holds LiveData for a file-category screen: file counts per type and a list of recent files.
 * loadCounts maps a type key to file extensions, starts ImageScanTask or FileScanTask, and posts
 * the count as a string to the LiveData for that type. The queryRecentFiles extension in
 * HomeRecentFilesCoroutine.kt uses buildSelection, getCategory, isImage and formatDate to query
 * MediaStore, label each row and fill recentFiles.
 */
package app.message.bus

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import app.scanner.task.FileScanTask
import app.scanner.task.ImageScanTask
import com.gmiles.base.bean.clean.RecentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FileCategoryViewModel : ViewModel() {
    /**
     * Each is posted from a scan callback in loadCounts, and each type key writes only its own
     * field.
     */
    var imageCount = MutableLiveData<String>()
    var videoCount = MutableLiveData<String>()
    var audioCount = MutableLiveData<String>()
    var documentCount = MutableLiveData<String>()
    /**
     * buildSelection OR-s these suffixes together and closes the group after the last entry, so
     * the array must not be empty and its last value must not also appear earlier.
     */
    val extensions = arrayOf(
        "png", "jpg", "jpeg", "gif", "doc",
        "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip", "rar", "apk"
    )
    /**
     * Posted by queryRecentFiles in HomeRecentFilesCoroutine.kt, newest entry first.
     */
    val recentFiles = MutableLiveData<List<RecentFile>>()

    /**
     * Expects epoch milliseconds, so callers multiply MediaStore seconds by 1000, and renders a
     * zero-padded month and day in the device's default time zone.
     */
    fun formatDate(date: Long): String {
        val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
        return sdf.format(Date(date))
    }

    /**
     * Images are checked first, then an "apk" suffix, and anything else falls back to "documents";
     * "Report.PDF" gives "documents" and "setup.APK" gives "APK".
     */
    fun getCategory(fileName: String): String {
        val lowerName = fileName.lowercase()
        return when {
            isImage(fileName) -> {
                "image_folder"
            }

            lowerName.endsWith("apk") -> {
                "APK"
            }

            else -> {
                "documents"
            }
        }
    }

    /**
     * Builds a WHERE clause like "(_data LIKE '%.png' OR ... OR _data LIKE '%.apk') AND
     * date_modified >= N". N is one calendar month before now, divided by 1000 into the epoch
     * seconds that DATE_MODIFIED holds.
     */
    fun buildSelection(): String {
        val selection = StringBuilder()
        selection.append("(")
        for (extension in extensions) {
            selection.append(MediaStore.Files.FileColumns.DATA)
                .append(if (extension == extensions[extensions.size - 1]) " LIKE '%." else " LIKE '%.")
                .append(extension)
                .append(if (extension == extensions[extensions.size - 1]) "') AND " else "' OR ")
        }
        selection.append(MediaStore.Files.FileColumns.DATE_MODIFIED)
            .append(" >= ")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        selection.append(calendar.timeInMillis / 1000)
        return selection.toString()
    }

    /**
     * Does a case-insensitive suffix test for png, jpg, jpeg and gif, and needs no dot, so "xpng"
     * also passes.
     */
    fun isImage(file: String): Boolean {
        val lowerName = file.lowercase()
        return (lowerName.endsWith("png") || lowerName.endsWith("jpg")
                || lowerName.endsWith("jpeg") || lowerName.endsWith("gif"))
    }

    fun loadCounts(context: Context, type: String) {
        try {
            if (TextUtils.isEmpty(type)) {
                return
            }
            val extension: MutableList<String> = ArrayList()
            // An unrecognised type leaves the list empty, and a FileScanTask still starts, but its
            // callback matches no branch and posts nothing.
            when (type) {
                "images" -> {
                    extension.add("png")
                    extension.add("jpeg")
                    extension.add("jpg")
                    extension.add("gif")
                    // Images are counted by ImageScanTask as the sum of each folder's count, then
                    // the method returns.
                    ImageScanTask(context) { folders ->
                        val count = folders?.sumOf { it.count }
                        imageCount.postValue(count.toString());
                    }.start(extension.toTypedArray())
                    return
                }

                "videos" -> {
                    extension.add("mp4")
                    extension.add("3gp")
                }

                "audio" -> {
                    extension.add("mp3")
                    extension.add("aac")
                    extension.add("wav")
                    extension.add("m4a")
                    extension.add("flac")
                }

                "all_documents" -> {
                    extension.add("doc")
                    extension.add("docx")
                    extension.add("xls")
                    extension.add("xlsx")
                    extension.add("ppt")
                    extension.add("pptx")
                    extension.add("pdf")
                    extension.add("txt")
                    extension.add("zip")
                    extension.add("rar")
                }
            }
            if (type != "images") {
                // When the scan finishes, the number of files it reports is posted to the LiveData
                // chosen by type, or 0 for a null list; postValue may be called from any thread.
                val task = FileScanTask(context, "") { files ->
                    try {
                        val count = files?.size ?: 0
                        when (type) {
                            "videos" -> videoCount.postValue(count.toString())
                            "audio" -> audioCount.postValue(count.toString())
                            "all_documents" -> documentCount.postValue(count.toString())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                task.start(extension.toTypedArray<String>())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
