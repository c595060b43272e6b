/*
 * Extension on FileCategoryViewModel that reads recent files from MediaStore, newest first, builds
 * RecentFile entries and posts them to recentFiles. The query uses buildSelection's extension and
 * one-month filter. Rows of size 0 are skipped, and each image folder appears once, with its image
 * count and up to three preview paths.
 */
package app.message.bus

import android.database.Cursor
import android.provider.MediaStore
import app.common.util.FileSizeFormatter
import com.gmiles.base.bean.clean.RecentFile
import app.util.AppInfoUtils
import java.io.File

suspend fun FileCategoryViewModel.queryRecentFiles(limit: Int) {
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

		cursor = AppInfoUtils.getContext()?.contentResolver?.query(
			uri,
			projection,
			selection,
			null,
			MediaStore.Files.FileColumns.DATE_MODIFIED
		)

		// The sort order is DATE_MODIFIED ascending, so starting at the last row and stepping back
		// reads dates 300, 200, 100 in that order.
		if (cursor?.moveToLast() == true) {
			var add: Boolean
			// The limit is tested only after a row is handled, so a limit of 0 or less still
			// yields one entry.
			do {
				val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
				val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
				val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
				// For "/sdcard/DCIM/Camera/a.jpg", folderPath is "/sdcard/DCIM/Camera" and
				// folderName is "Camera". A path with no "/" makes substring throw, and the catch
				// ends the walk.
				val folderPath = filePath.substring(0, filePath.lastIndexOf("/"))
				val folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length)
				val fileSize = FileSizeFormatter.formatSize(size)

				val fileDate = this.formatDate(date * 1000)
				if (size > 0) {
					add = true
					val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
					val category = this.getCategory(fileName)
					if (category == "image_folder" && files.any { it.folderPath == folderPath }) {
						add = false
					}

					if (add) {
						val imageList = mutableListOf<String>()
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
				} else add = false

			} while (cursor.moveToPrevious() && files.size < limit)
		}
	} catch (e: Exception) {
		e.printStackTrace()
	} finally {
		// The finally block runs after an error too, so whatever was gathered is still posted.
		cursor?.close()
		recentFiles.postValue(files)
	}
}
