/*
 * Sorts the view model's file list in place by the chosen order and records that order in the view
 * model. It then filters the list again with the stored bounds, so an active filter survives the
 * re-sort. A null order does nothing at all.
 */
package app.filemanager.ui

import app.filemanager.enums.FileRepository
import com.noah.filemanager.activity.MimeTypesActivity

class MimeTypesSortAction(private val activity: MimeTypesActivity) : (FileRepository?) -> Unit {
    override fun invoke(sortOrder: FileRepository?) {
        sortOrder?.let {
            // The subtitle stays disabled from here until filterMimeTypes has returned.
            activity.binding.subTitle.isEnabled = false
            val items = activity.fileListViewModel().files
            activity.loadingDialog.show()
            when (it) {
                FileRepository.Name -> {
                    activity.fileListViewModel().sortOrder = FileRepository.Name
                    items?.sortWith(ItemNameComparator.INSTANCE)
                }
                FileRepository.Size -> {
                    activity.fileListViewModel().sortOrder = FileRepository.Size
                    items?.sortWith(ItemKeyComparator.INSTANCE)
                }
                FileRepository.Date -> {
                    activity.fileListViewModel().sortOrder = FileRepository.Date
                    items?.sortWith(ItemTimeComparator.INSTANCE)
                }
            }
            // These bounds are the ones saved by the filter and init actions. After an init they
            // are all null, and null is what gets passed on.
            val lastTime = activity.fileListViewModel()?.lastQueryTime
            val minSize = activity.fileListViewModel()?.minSize
            val maxSize = activity.fileListViewModel()?.maxSize
            activity.filterMimeTypes(
                items = items,
                lastTime = lastTime,
                minSize = minSize,
                maxSize = maxSize,
                append = false
            )
            activity.binding.subTitle.isEnabled = true
        }
    }
}
