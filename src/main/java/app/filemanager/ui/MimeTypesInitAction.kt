/*
 * Clears all three filter bounds, queries the folder named by the intent, and shows the loading
 * dialog.
 */
package app.filemanager.ui

import com.noah.filemanager.activity.MimeTypesActivity

class MimeTypesInitAction(private val activity: MimeTypesActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.subTitle.isEnabled = false
        activity.fileListViewModel().maxSize = null
        activity.fileListViewModel().minSize = null
        activity.fileListViewModel().lastQueryTime = null
        //查询文件
        val folderPath = activity.intent.getStringExtra("folder_path") ?: ""
        activity.fileListViewModel().queryFiles(folderPath = folderPath)
        activity.loadingDialog.show()
    }
}
