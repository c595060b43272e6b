/*
 * Loads screenshots for SmartPictureViewModel, posts a SmartPictureState with the first image
 * path, a formatted total size and the list, and then refreshes the repository. If the repository
 * already holds rows, they are posted at once and a fresh queryScreenShots call follows. Otherwise
 * the fresh result is posted. loaded is set after the post. A non-empty fresh result replaces the
 * stored rows.
 */
package app.filemanager.viewmodel

import android.text.TextUtils
import app.storage.SmartPictureState
import app.utils.FileSize
import com.gmiles.base.database.ImageFile

class ScreenShotQueryTask(val viewModel: SmartPictureViewModel) {
    // Posts the stored screenshots if there are any, otherwise freshly queried ones,
    // then stores the newly queried screenshots in the repository
    fun run() {
        var screenShots: MutableList<ImageFile> = viewModel.repository.queryAll().toMutableList()
        val isCached = screenShots.isNotEmpty()
        var firstPicture = ""
        var totalSize: Long = 0
        if (isCached) {
            firstPicture = screenShots.first().filePath
            for (screenShot in screenShots) {
                totalSize += screenShot.fileSize
            }
        } else {
            screenShots.addAll(SmartPictureViewModel.queryScreenShots(viewModel))
            if (screenShots.isNotEmpty()) {
                for (screenShot in screenShots) {
                    // An empty path is skipped, so firstPicture becomes the first non-empty path.
                    if (TextUtils.isEmpty(firstPicture)) {
                        firstPicture = screenShot.filePath
                    }
                    totalSize += screenShot.fileSize
                }
            }
        }
        var totalSizeStr = ""
        // A total of zero leaves the size string empty rather than formatting "0".
        if (totalSize > 0) {
            totalSizeStr = FileSize.format(totalSize, 1)
        }
        viewModel.stateLiveData.postValue(
            SmartPictureState(
                firstPicture,
                totalSizeStr, screenShots
            )
        )
        viewModel.loaded = true
        if (isCached) {
            screenShots = SmartPictureViewModel.queryScreenShots(viewModel)
        }
        if (screenShots.isNotEmpty()) {
            // An empty fresh result leaves the stored rows untouched.
            viewModel.repository.deleteAll()
            for (screenShot in screenShots) {
                // Because all rows were just deleted, this check only skips entries repeated
                // within the fresh list.
                if (viewModel.repository.countByPath(screenShot.filePath, screenShot.imageType) <= 0) {
                    viewModel.repository.insert(screenShot)
                }
            }
        }
    }
}
