/*
 * Applies a time and size filter to the audio list. The three bounds are saved in the activity's
 * filter view model, where the sort action reads them back, and then the items captured at
 * construction are filtered through the activity.
 */
package app.filemanager.ui

import app.log.FileSizeUtils
import com.noah.filemanager.activity.AudioListActivity
import app.common.model.FileItem
import java.text.SimpleDateFormat

class AudioFilterAction(
    private val activity: AudioListActivity,
    private val items: ArrayList<FileItem>,
) : (Long?, Long?, Long?) -> Unit {
    override fun invoke(lastTime: Long?, minSize: Long?, maxSize: Long?) {
        activity.binding.title.isEnabled = false
        // A null bound is stored as null, which clears any earlier value for that bound.
        activity.filterViewModel().lastTime = lastTime
        // 日志文本（未输出）
        lastTime?.let {
            "startSize：" + FileSizeUtils.formatSizeAuto(it)
        }
        activity.filterViewModel().minSize = minSize
        minSize?.let {
            "endSize：" + FileSizeUtils.formatSizeAuto(it)
        }

        activity.filterViewModel().maxSize = maxSize
        maxSize?.let {
            "startTiem：" + SimpleDateFormat("yyyy-MM-dd").format(it)
        }
        activity.filterItems(items, lastTime, minSize, maxSize)
    }
}
