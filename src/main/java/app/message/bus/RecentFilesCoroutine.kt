/*
 * Extension on RecentFilesViewModel that walks MediaStore rows matching buildSelection from newest
 * to oldest and turns each row with a positive size into a RecentFile. Image rows collapse into
 * one entry per folder, with its image count and up to three preview paths. The list is posted to
 * recentFiles on success or error, and the property fileCount tracks its size until maxFiles stops
 * the walk.
 */
package app.message.bus

import android.database.Cursor
import android.provider.MediaStore
import com.gmiles.base.bean.clean.RecentFile
import app.util.AppInfoUtils
import java.io.File

suspend fun RecentFilesViewModel.queryRecentFiles() {
   // Reset before the walk, so a failed query leaves it at 0.
   fileCount = 0
   val files = mutableListOf<RecentFile>()
   var cursor: Cursor? = null
   try {
      val uri = MediaStore.Files.getContentUri("external")
      val projection =
         arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
         )
      val selection = this.buildSelection()

      // If AppInfoUtils.getContext() or its resolver is null, no query runs and an empty list is published.
      cursor = AppInfoUtils.getContext()?.contentResolver?.query(
         uri,
         projection,
         selection,
         null,
         MediaStore.Files.FileColumns.DATE_MODIFIED
      )

      // DATE_MODIFIED sorts ascending, so moving back from the last row visits the newest files
      // first.
      if (cursor?.moveToLast() == true) {
         var add: Boolean
         do {
            val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
            val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
            val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
            val folderPath = filePath.substring(0, filePath.lastIndexOf("/"))
            val folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length)
            val fileSize = this.formatSize(size)

            val fileDate = this.formatDate(date * 1000)
            if (size > 0) {
               add = true
               val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
               val category = this.getCategory(fileName)
               // Only the first image seen in a folder, which is its newest, becomes an entry;
               // older images there are skipped but still pass the maxFiles check below.
               if (category == "image_folder" && files.any { it.folderPath == folderPath }) {
                  add = false
               }

               if (add) {
                  val imageList = mutableListOf<String>()
                  // This local variable shadows the ViewModel's fileCount inside this block and
                  // counts the folder's image files; the assignment after the block writes the
                  // property.
                  var fileCount = 0
                  if (category == "image_folder") {
                     val parent = File(folderPath)
                     if (parent.exists() && parent.isDirectory) {
                        val folderFiles = parent.listFiles()
                        if (folderFiles != null) {
                           for (file in folderFiles) {
                              if (file.isFile) {
                                 val name = file.name
                                 if (isImage(name)) {
                                    fileCount++
                                    if (imageList.size < 3) {
                                       imageList.add(file.absolutePath)
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
                  val recentFile =
                     RecentFile(category, fileDate, fileName, folderName, fileSize, fileCount, folderPath, filePath, imageList)
                  files.add(recentFile)
               }

               // The screen's count of listed entries; the walk stops at maxFiles of them.
               fileCount = files.size
               // files grows by at most one per row, so equality is hit exactly at 249 entries;
               // rows of size 0 never reach this check.
               if (fileCount == maxFiles) break
            } else add = false

         } while (cursor.moveToPrevious())
      }
   } catch (e: Exception) {
      e.printStackTrace()
   } finally {
      // Closing comes first; the list is posted even if the query threw.
      cursor?.close()
      recentFiles.postValue(files)
   }
}
