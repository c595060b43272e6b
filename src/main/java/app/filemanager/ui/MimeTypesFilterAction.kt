/*
 * Applies a time and size filter to a file-type list. The bounds are saved in the file list view
 * model, where the sort action reads them back. The list captured at construction is then filtered
 * with append set to false.
 */
package app.filemanager.ui

import app.log.FileSizeUtils
import com.noah.filemanager.activity.MimeTypesActivity
import app.common.model.FileItem
import java.text.SimpleDateFormat

class MimeTypesFilterAction(
    private val activity: MimeTypesActivity,
    private val items: List<FileItem>,
) : (Long?, Long?, Long?) -> Unit {
    override fun invoke(lastTime: Long?, minSize: Long?, maxSize: Long?) {
        activity.binding.subTitle.isEnabled = false
        // The time bound is kept under lastQueryTime, the name the sort action reads it from.
        activity.fileListViewModel().lastQueryTime = lastTime
        // 日志文本（未输出）
        lastTime?.let {
            "startSize：" + FileSizeUtils.formatSizeAuto(it)
        }
        activity.fileListViewModel().minSize = minSize
        minSize?.let {
            "endSize：" + FileSizeUtils.formatSizeAuto(it)
        }

        activity.fileListViewModel().maxSize = maxSize
        maxSize?.let {
            "startTiem：" + SimpleDateFormat("yyyy-MM-dd").format(it)
        }
        activity.filterMimeTypes(
            items = items, lastTime = lastTime, minSize = minSize, maxSize = maxSize,
            append = false
        )
    }
}
