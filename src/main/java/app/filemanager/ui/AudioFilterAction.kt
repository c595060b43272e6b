package app.filemanager.ui

import app.log.FileSizeUtils
import com.noah.filemanager.activity.AudioListActivity
import app.common.model.FileItem
import java.text.SimpleDateFormat

class AudioFilterAction(
    private val activity: AudioListActivity,
    private val items: ArrayList<FileItem>,
) : (Long?, Long?, Long?) -> Unit {
    /**
     * Each value is stored on the view model so a later sort can reapply it; nulls are stored and
     * passed through as null.
     */
    override fun invoke(lastSize: Long?, lastCount: Long?, totalCount: Long?) {
        activity.binding.title.isEnabled = false
        activity.filterViewModel().lastSize = lastSize
        // 日志文本（未输出）
        lastSize?.let {
            "startSize：" + FileSizeUtils.formatSizeAuto(it)
        }
        activity.filterViewModel().lastCount = lastCount
        lastCount?.let {
            "endSize：" + FileSizeUtils.formatSizeAuto(it)
        }

        activity.filterViewModel().totalCount = totalCount
        totalCount?.let {
            "startTiem：" + SimpleDateFormat("yyyy-MM-dd").format(it)
        }
        // The given items are filtered with the same three values just stored.
        activity.filterItems(items, lastSize, lastCount, totalCount)
    }
}
