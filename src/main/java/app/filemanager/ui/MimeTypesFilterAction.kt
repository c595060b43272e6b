package app.filemanager.ui

import app.log.FileSizeUtils
import com.noah.filemanager.activity.MimeTypesActivity
import app.common.model.FileItem
import java.text.SimpleDateFormat

class MimeTypesFilterAction(
    private val activity: MimeTypesActivity,
    private val items: List<FileItem>,
) : (Long?, Long?, Long?) -> Unit {
    /**
     * The parameters map, in order, to last query time, minimum size and maximum size.
     */
    override fun invoke(lastSize: Long?, lastCount: Long?, totalCount: Long?) {
        activity.binding.subTitle.isEnabled = false
        // Stored on the view model so the sort action can read them back and reapply them after
        // re-sorting.
        activity.fileListViewModel().lastQueryTime = lastSize
        // 日志文本（未输出）
        lastSize?.let {
            "startSize：" + FileSizeUtils.formatSizeAuto(it)
        }
        activity.fileListViewModel().minSize = lastCount
        lastCount?.let {
            "endSize：" + FileSizeUtils.formatSizeAuto(it)
        }

        activity.fileListViewModel().maxSize = totalCount
        totalCount?.let {
            "startTiem：" + SimpleDateFormat("yyyy-MM-dd").format(it)
        }
        activity.filterMimeTypes(
            items = items, lastTime = lastSize, minSize = lastCount, maxSize = totalCount,
            append = false
        )
    }
}
