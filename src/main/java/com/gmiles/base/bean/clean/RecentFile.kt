package com.gmiles.base.bean.clean

/**
 * One entry of the recent-files lists: a file, or an image folder ("image_folder") with its image
 * count and up to three of its image paths.
 */
class RecentFile(
    val fileType: String,
    val date: String,
    val fileName: String,
    val folderName: String,
    val fileSize: String,
    val fileCount: Int,
    val folderPath: String,
    val filePath: String,
    val imageList: MutableList<String>
)
