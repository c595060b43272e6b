package app.filemanager.viewmodel

import android.text.TextUtils
import android.util.ArrayMap
import app.storage.model.FileGroup
import app.storage.model.FileItem
import app.storage.SmartPictureState
import com.gmiles.base.database.ImageFile

class SimilarPictureQuery(private val viewModel: SmartPictureViewModel) {

    suspend operator fun invoke() {
                val imageStore = viewModel.imageStore
                // An empty store is refreshed before its lists are read; this runs only when count
                // is zero or negative.
                if (imageStore.count <= 0) {
                    viewModel.refresh()
                }

                var keepFilesCount = 0L
                var path = ""

                val keepSet = hashSetOf<String>()
                // HashSet.add returns false for a path already seen, so only the first image for
                // each file path is kept.
                val keepDistinct = viewModel.imageStore.keepList.filter { keepSet.add(it.filePath) }

                // Fewer than two distinct images cannot form a group, so path stays empty and the
                // size text stays empty.
                if (keepDistinct.size > 1) {

                    val files = ArrayList<FileGroup>()
                    val data = ArrayMap<String, ArrayList<FileItem>>()

                    // Group the images by their filter key
                    keepDistinct.forEach { image->
                        val key = image.filterKey
                        // A negative index means the key is new, so its list starts with this
                        // image and return@forEach moves on to the next image.
                        if (data.indexOfKey(key) < 0) {
                            data[key] = arrayListOf(
                                FileItem(
                                    image.filePath,
                                    image.imageType,
                                    image.fileSize,
                                    image.uri,
                                    image.date,
                                    image.dateModified,
                                    image.sourceHashCode,
                                    image.avgPixel
                                ).apply {
                                    filterKey = image.filterKey
                                }
                            )
                            return@forEach
                        }

                        data[key]?.run {
                            add(
                                FileItem(image.filePath, image.imageType, image.fileSize, image.uri, image.date, image.dateModified, image.sourceHashCode, image.avgPixel).apply {
                                    filterKey = image.filterKey
                                }
                            )
                        }
                    }



                    data.keys.toList().forEach {

                        val members = data[it] ?: ArrayList()

                        // Every member except the first one is preselected
                        if (members.isNotEmpty()) {
                            // The first member stays unselected as the one kept, so a group of
                            // three gets the flags false, true, true.
                            members.forEachIndexed { index, fileItem ->
                                fileItem.selected = index != 0
                            }
                        }

                        var find = 0
                        files.forEach { g ->
                            if (g.key == it) {
                                find++
                            }
                        }

                        // Only keys with at least two images become groups, so a key holding a
                        // single image is dropped.
                        if (find == 0 && members.size > 1) {
                            files.add(FileGroup(it, members))
                        }

                    }

                    // path takes the first file of the first group, and the total counts every
                    // member, the kept one included: groups of 2 MB + 3 MB and 1 MB + 1 MB give 7
                    // MB.
                    for (file in files) {
                        for (item in file.files) {
                            if(TextUtils.isEmpty(path)){
                                path = item.filePath
                            }
                            keepFilesCount += item.fileSize
                        }
                    }

                }

                // The size text is filled only when the total is above zero.
                viewModel.similarSummary.value = SmartPictureState(
                    path,
                    if (keepFilesCount > 0) keepFilesCount.formatSize(1) else "",
                    ArrayList<ArrayList<ImageFile>>()
                )

                var otherFilesCount = 0L
                var otherPath = ""

                val otherSet =hashSetOf<String>()
                val otherDistinct = viewModel.imageStore.otherList.filter { otherSet.add(it.filePath) }

                // This repeats the grouping above for otherList and publishes the result as
                // sameSummary.
                if (otherDistinct.size > 1) {

                    val otherKeeps = ArrayList<FileGroup>()
                    val otherAll = ArrayMap<String, ArrayList<FileItem>>()

                    // Group the images by their filter key
                    otherDistinct.forEach { image->
                        val key = image.filterKey
                        if (otherAll.indexOfKey(key) < 0) {
                            otherAll[key] = arrayListOf(
                                FileItem(
                                    image.filePath,
                                    image.imageType,
                                    image.fileSize,
                                    image.uri,
                                    image.date,
                                    image.dateModified,
                                    image.sourceHashCode,
                                    image.avgPixel
                                ).apply {
                                    filterKey = image.filterKey
                                }
                            )
                            return@forEach
                        }

                        otherAll[key]?.run {
                            add(
                                FileItem(image.filePath, image.imageType, image.fileSize, image.uri, image.date, image.dateModified, image.sourceHashCode, image.avgPixel).apply {
                                    filterKey = image.filterKey
                                }
                            )
                        }
                    }



                    otherAll.keys.toList().forEach {

                        val others = otherAll[it] ?: ArrayList()

                        // Every member except the first one is preselected
                        if (others.isNotEmpty()) {
                            others.forEachIndexed { index, fileItem ->
                                fileItem.selected = index != 0
                            }
                        }

                        var find = 0
                        otherKeeps.forEach { g ->
                            if (g.key == it) {
                                find++
                            }
                        }

                        if (find == 0 && others.size > 1) {
                            otherKeeps.add(FileGroup(it, others))
                        }

                    }

                    for (file in otherKeeps) {
                        for (item in file.files) {
                            if(TextUtils.isEmpty(otherPath)){
                                otherPath = item.filePath
                            }
                            otherFilesCount += item.fileSize
                        }
                    }

                }

                viewModel.sameSummary.value = SmartPictureState(
                    otherPath,
                    if (otherFilesCount > 0) otherFilesCount.formatSize(1) else "",
                    ArrayList<ArrayList<ImageFile>>()
                )

                // This is set only after both summaries have been assigned.
                viewModel.similarReady = true
                viewModel.refresh()
    }
}
