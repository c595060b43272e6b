package app.filemanager.ui

import app.filemanager.enums.SortOrder
import com.noah.filemanager.activity.AudioListActivity
import app.common.model.FileItem

/**
 * Sorts the adapter's list in place, then reapplies the filter values stored on the view model.
 */
class AudioSortAction(private val activity: AudioListActivity) : (SortOrder?) -> Unit {
    override fun invoke(sortOrder: SortOrder?) {
        activity.binding.title.isEnabled = false
        // A null choice does nothing.
        sortOrder?.let {
            // The sort works on the list the adapter returns, so the adapter's data order changes.
            val items = activity.audioAdapter?.data as ArrayList<FileItem>?
            when (it) {
                SortOrder.Name -> {
                    // With no adapter there is nothing to sort or filter.
                    items?.let { item ->
                        item.sortWith(NameComparator.INSTANCE)
                        activity.filterItems(
                                item,
                                activity.filterViewModel().lastSize,
                                activity.filterViewModel().lastCount,
                                activity.filterViewModel().totalCount
                        )
                    }
                }
                SortOrder.Size -> {
                    items?.let { item ->
                        item.sortWith(ItemLengthComparator.INSTANCE)
                        activity.filterItems(
                                item,
                                activity.filterViewModel().lastSize,
                                activity.filterViewModel().lastCount,
                                activity.filterViewModel().totalCount
                        )
                    }
                }
                SortOrder.Date -> {
                    items?.let { item ->
                        item.sortWith(ModifiedTimeComparator.INSTANCE)
                        activity.filterItems(
                                item,
                                activity.filterViewModel().lastSize,
                                activity.filterViewModel().lastCount,
                                activity.filterViewModel().totalCount
                        )
                    }
                }
            }
        }
    }
}
