/*
 * Backs a recent-files screen. The queryRecentFiles extension in RecentFilesCoroutine.kt uses
 * buildSelection, getCategory, isImage, formatSize and formatDate to build entries, posts them to
 * recentFiles and tracks their number in fileCount, capped at maxFiles.
 */
package app.message.bus

import android.provider.MediaStore
import com.gmiles.base.bean.clean.RecentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RecentFilesViewModel : ViewModel() {
   /**
    * Set to 0 and then to the list size by queryRecentFiles; it is a plain Int, not LiveData.
    */
   var fileCount = 0
   val maxFiles = 249
   val extensions = arrayOf(
      "png", "jpg", "jpeg", "gif", "doc",
      "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip", "rar", "apk"
   )
   val recentFiles = MutableLiveData<List<RecentFile>>()

   /**
    * Rounds to two decimals with US symbols, then parses back to Double, which drops trailing
    * zeros: 1536 bytes gives "1.5 KB" and 500 gives "500.0 B". Units step at powers of 1024, and
    * 1024 GB or more gives ">1TB".
    */
   fun formatSize(size: Long): String {
      val formatter = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US))
      val sizeInBytes = formatter.format(size.toDouble()).toDouble()
      if (sizeInBytes < 1024) return "$sizeInBytes B"
      val sizeInKB = formatter.format(size.toDouble() / 1024).toDouble()
      if (sizeInKB < 1024) return "$sizeInKB KB"
      val sizeInMB = formatter.format(size.toDouble() / 1048576).toDouble()
      if (sizeInMB < 1024) return "$sizeInMB MB"
      val sizeInGB = formatter.format(size.toDouble() / 1073741824).toDouble()
      return if (sizeInGB < 1024) "$sizeInGB GB" else ">1TB"
   }

   fun formatDate(date: Long): String {
      val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
      return sdf.format(Date(date))
   }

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
    * Builds the same clause as FileCategoryViewModel.buildSelection: OR-ed suffix matches closed
    * after the last extension, AND a floor of one month back, in seconds.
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
    * Suffix test without a dot, shared by getCategory and the folder preview scan.
    */
   fun isImage(file: String): Boolean {
      val lowerName = file.lowercase()
      return (lowerName.endsWith("png") || lowerName.endsWith("jpg")
            || lowerName.endsWith("jpeg") || lowerName.endsWith("gif"))
   }
}
