/*
 * Builds the two summaries for near-duplicate and identical pictures from the image store's
 * similarList and sameList. Each list is reduced to one image per file path and grouped by filter
 * key into FileGroups of at least two FileItems, with every member but the first preselected. The
 * first grouped path and the total grouped size are then published as a SmartPictureState on
 * similarSummary, then on sameSummary. The store is refreshed first when it is empty, and after
 * both summaries are assigned, similarReady is raised and the view model is refreshed again.
 */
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
                // An empty or negative count triggers a refresh before the lists are read; a store
                // that already holds images is used as it is.
                if (imageStore.count <= 0) {
                    viewModel.refresh()
                }

                // Both stay at zero and empty when no group qualifies, which the published state
                // turns into an empty path and size text.
                var similarSize = 0L
                var similarPath = ""

                val similarPaths = hashSetOf<String>()
                // HashSet.add returns false for a path already seen, so only the first image for
                // each path survives: paths a, b, a leave a, b.
                val similarDistinct = viewModel.imageStore.similarList.filter { similarPaths.add(it.filePath) }

                // Fewer than two distinct images cannot form a group, so similarPath stays empty and the
                // size text stays empty.
                if (similarDistinct.size > 1) {

                    val similarGroups = ArrayList<FileGroup>()
                    // Each list keeps its images in list order, while iterating the keys follows
                    // the ArrayMap's own key order rather than the order in which keys first
                    // appeared.
                    val similarByKey = ArrayMap<String, ArrayList<FileItem>>()

                    // Group the images by their filter key
                    similarDistinct.forEach { image->
                        val key = image.filterKey
                        // A new key starts a list holding this image and skips the append below; a
                        // known key falls through and is appended to its existing list.
                        if (similarByKey.indexOfKey(key) < 0) {
                            similarByKey[key] = arrayListOf(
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
                                    // The constructor call passes no filter key, so it is copied
                                    // onto the item here.
                                    filterKey = image.filterKey
                                }
                            )
                            return@forEach
                        }

                        similarByKey[key]?.run {
                            add(
                                FileItem(image.filePath, image.imageType, image.fileSize, image.uri, image.date, image.dateModified, image.sourceHashCode, image.avgPixel).apply {
                                    filterKey = image.filterKey
                                }
                            )
                        }
                    }



                    // The keys are copied into a list before the loop reads the map by key.
                    similarByKey.keys.toList().forEach {

                        val members = similarByKey[it] ?: ArrayList()

                        // Every member except the first one is preselected
                        if (members.isNotEmpty()) {
                            // With members x, y, z, the items y and z are selected and x is kept;
                            // a lone member ends up unselected.
                            members.forEachIndexed { index, fileItem ->
                                fileItem.selected = index != 0
                            }
                        }

                        var matches = 0
                        similarGroups.forEach { g ->
                            if (g.key == it) {
                                matches++
                            }
                        }

                        // Only keys with two or more members become groups, and a key already
                        // present in similarGroups is not added again, so an image whose filter
                        // key matched no other image adds nothing to the size or the path.
                        if (matches == 0 && members.size > 1) {
                            similarGroups.add(FileGroup(it, members))
                        }

                    }

                    // similarPath takes the first file of the first group, and the total counts every
                    // member, the kept one included: groups of 2 MB + 3 MB and 1 MB + 1 MB give 7
                    // MB.
                    for (group in similarGroups) {
                        for (item in group.files) {
                            if(TextUtils.isEmpty(similarPath)){
                                similarPath = item.filePath
                            }
                            similarSize += item.fileSize
                        }
                    }

                }

                // The image list passed to the state is always empty; only the path and the size
                // text carry data.
                viewModel.similarSummary.value = SmartPictureState(
                    similarPath,
                    if (similarSize > 0) similarSize.formatSize(1) else "",
                    ArrayList<ArrayList<ImageFile>>()
                )

                var sameSize = 0L
                var samePath = ""

                val samePaths =hashSetOf<String>()
                // The same first-path-wins filter is applied to sameList: paths c, c, d leave c,
                // d.
                val sameDistinct = viewModel.imageStore.sameList.filter { samePaths.add(it.filePath) }

                // This repeats the grouping above for sameList and publishes the result as
                // sameSummary.
                if (sameDistinct.size > 1) {

                    val sameGroups = ArrayList<FileGroup>()
                    val sameByKey = ArrayMap<String, ArrayList<FileItem>>()

                    // Group the images by their filter key
                    sameDistinct.forEach { image->
                        val key = image.filterKey
                        if (sameByKey.indexOfKey(key) < 0) {
                            sameByKey[key] = arrayListOf(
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

                        sameByKey[key]?.run {
                            add(
                                FileItem(image.filePath, image.imageType, image.fileSize, image.uri, image.date, image.dateModified, image.sourceHashCode, image.avgPixel).apply {
                                    filterKey = image.filterKey
                                }
                            )
                        }
                    }



                    sameByKey.keys.toList().forEach {

                        val members = sameByKey[it] ?: ArrayList()

                        // Every member except the first one is preselected
                        if (members.isNotEmpty()) {
                            members.forEachIndexed { index, fileItem ->
                                fileItem.selected = index != 0
                            }
                        }

                        var matches = 0
                        sameGroups.forEach { g ->
                            if (g.key == it) {
                                matches++
                            }
                        }

                        // As above, single-image keys are dropped, so only real duplicate sets
                        // count toward sameSize.
                        if (matches == 0 && members.size > 1) {
                            sameGroups.add(FileGroup(it, members))
                        }

                    }

                    for (group in sameGroups) {
                        for (item in group.files) {
                            if(TextUtils.isEmpty(samePath)){
                                samePath = item.filePath
                            }
                            sameSize += item.fileSize
                        }
                    }

                }

                // This is assigned after similarSummary, and both summaries are set before the
                // flag and the refresh below.
                viewModel.sameSummary.value = SmartPictureState(
                    samePath,
                    if (sameSize > 0) sameSize.formatSize(1) else "",
                    ArrayList<ArrayList<ImageFile>>()
                )

                // The flag is raised only after both summaries have been assigned, so the
                // following refresh runs with both already in place.
                viewModel.similarReady = true
                viewModel.refresh()
    }
}
