/*
 * Restores the saved best-kept and best-selected values, then reselects every file except the
 * first in each selected group.
 */
package app.filemanager.viewmodel

class UnKeepBest(private val viewModel: SmartPictureViewModel) {
    suspend operator fun invoke() {
        viewModel.bestKept = viewModel.savedBestKept
        viewModel.bestSelected = viewModel.savedBestSelected

        // A null value leaves all selections untouched.
        val groups = viewModel.selectedGroups.value
        groups?.let { list ->
            list.forEach { group ->
                group.files.forEachIndexed { index, fileItem ->
                    fileItem.selected = index != 0
                }
            }
        }
    }
}
