/*
 * Switches the audio list between list and grid display. The chosen mode is recorded in the filter
 * view model, and the adapter's current items go to showList or showGrid. A null mode changes
 * nothing, and the title is enabled again afterwards.
 */
package app.filemanager.ui

import app.filemanager.enums.ViewMode
import com.noah.filemanager.activity.AudioListActivity
import app.common.model.FileItem

class ViewTypeChangeAction(
    private val activity: AudioListActivity
) : (ViewMode?) -> Unit {
    override fun invoke(viewType: ViewMode?) {
        activity.binding.title.isEnabled = false
        val items = activity.audioAdapter?.data as ArrayList<FileItem>?
        when (viewType) {
            ViewMode.List -> {
                activity.filterViewModel().displayMode = ViewMode.List
                activity.showList(items)
            }
            ViewMode.Grid -> {
                activity.filterViewModel().displayMode = ViewMode.Grid
                activity.showGrid(items)
            }
            else -> {}
        }
        activity.binding.title.isEnabled = true
    }
}
