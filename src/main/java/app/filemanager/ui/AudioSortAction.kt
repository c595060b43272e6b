/*
 * Re-sorts the audio adapter's current list in place by the chosen order, then filters it again
 * with the bounds last stored in the filter view model, so a sort keeps any active filter. The
 * sort works on the adapter's data list object itself, so that list is already reordered before
 * filterItems runs. Each of the three orders follows the same steps and differs only in its
 * comparator.
 */
package app.filemanager.ui

import app.filemanager.enums.FileRepository
import com.noah.filemanager.activity.AudioListActivity
import app.common.model.FileItem

class AudioSortAction(private val activity: AudioListActivity) : (FileRepository?) -> Unit {
    override fun invoke(sortOrder: FileRepository?) {
        // The title is disabled before anything else, even when sortOrder is null and nothing is
        // sorted.
        activity.binding.title.isEnabled = false
        sortOrder?.let {
            // The cast requires the adapter's data to be an ArrayList when it is present. A null
            // adapter or null data gives null here, and every branch then skips both the sort and
            // the filter.
            val items = activity.audioAdapter?.data as ArrayList<FileItem>?
            when (it) {
                FileRepository.Name -> {
                    items?.let { list ->
                        list.sortWith(NameComparator.INSTANCE)
                        activity.filterItems(
                                list,
                                activity.filterViewModel().lastTime,
                                activity.filterViewModel().minSize,
                                activity.filterViewModel().maxSize
                        )
                    }
                }
                FileRepository.Size -> {
                    items?.let { list ->
                        list.sortWith(ItemKeyComparator.INSTANCE)
                        activity.filterItems(
                                list,
                                activity.filterViewModel().lastTime,
                                activity.filterViewModel().minSize,
                                activity.filterViewModel().maxSize
                        )
                    }
                }
                FileRepository.Date -> {
                    items?.let { list ->
                        list.sortWith(ModifiedTimeComparator.INSTANCE)
                        activity.filterItems(
                                list,
                                activity.filterViewModel().lastTime,
                                activity.filterViewModel().minSize,
                                activity.filterViewModel().maxSize
                        )
                    }
                }
            }
        }
    }
}
