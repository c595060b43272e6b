/*
 * Holds the toolbar filter entries for the file list along with the current view, selection and
 * filter state, all as plain mutable fields read and written by callers.
 */
package app.filemanager.viewmodel

import androidx.lifecycle.ViewModel
import app.filemanager.model.FilterItem
import app.filemanager.enums.FilterType
import app.filemanager.enums.ViewMode
import app.common.model.FileItem
import com.aggreg.gtssuspen.R

class FilterViewModel: ViewModel() {

    @JvmField
    var filters: List<FilterItem> = listOf(
        FilterItem(R.drawable.ic_filter_refresh, "刷新", FilterType.Refresh),
        FilterItem(R.drawable.ic_filter_sort, "排序", FilterType.Sort),
        FilterItem(R.drawable.ic_filter_view, "视图", FilterType.ViewLayou),
        FilterItem(R.drawable.ic_filter_delete, "筛选", FilterType.Filter)
    )
    /**
     * Starts in list layout.
     */
    var displayMode: ViewMode = ViewMode.List

    @JvmField
    var selectMode: Boolean = false

    @JvmField
    var selectedFiles: List<FileItem>? = null

    /**
     * lastTime, minSize and maxSize start as null and stay null until a caller assigns them.
     */
    @JvmField
    var lastTime: Long? = null

    @JvmField
    var minSize: Long? = null

    @JvmField
    var maxSize: Long? = null

}
