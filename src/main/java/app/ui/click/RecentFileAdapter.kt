/*
 * Binds each RecentFile row in one of two layouts, chosen by its fileType string. An
 * "image_folder" row hands the entry's image paths to a nested RecentImageAdapter, while other
 * rows show an icon, name, source folder and size. Because recycled holders keep their previous
 * state, every branch sets the visibility of both the image list and the file-info group. A mask
 * view over the row forwards taps to the adapter's item click, with the position adjusted for
 * header views.
 */
package app.ui.click

import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aggreg.gtssuspen.R
import com.gmiles.base.bean.clean.RecentFile
import app.util.AppInfoUtils

/**
 * 最近文件列表适配器
 */
class RecentFileAdapter(val recentFiles: MutableList<RecentFile>) : BaseQuickAdapter<RecentFile, BaseViewHolder>(R.layout.item_recent_file, recentFiles) {

    override fun convert(helper: BaseViewHolder, item: RecentFile) {
        val ivFileIcon = helper.getView<ImageView>(R.id.iv_file_icon) // 文件图标
        val rvRecentFileImages = helper.getView<RecyclerView>(R.id.rv_recent_file_images) // 最近图片文件的图片列表
        val groupFileInfo = helper.getView<Group>(R.id.group_file_info) // 最近APK文档，文件名，来自**，文件内容（文件大小），显示图片时隐藏

        item.let { recentFile ->
            helper.setText(R.id.tv_date, recentFile.date)
            // Registers the mask as a child click view of the item
            getChildClickViewIds().add(R.id.mask_item)
            helper.getViewOrNull<View>(R.id.mask_item)?.let {
                if (!it.isClickable) {
                    it.isClickable = true
                }
                // adapterPosition counts header views, so subtracting headerLayoutCount gives the
                // index into recentFiles. For example, with one header, holder position 3 maps to
                // item 2.
                it.setOnClickListener { v -> setOnItemClick(v, helper.adapterPosition - headerLayoutCount) }
            }
            if (recentFile.fileType == "image_folder") {
                // 来自**的图片**张
                helper.setText(R.id.tv_desc, "来自${recentFile.folderName}的图片${recentFile.fileCount}张")
                // 图片列表
                val imageAdapter = RecentImageAdapter(recentFile.imageList)
                // Taps on a nested image go through ItemChildClickBridge, which wraps this adapter
                // rather than handling them in RecentImageAdapter.
                imageAdapter.setOnItemClickListener(ItemChildClickBridge(this))
                rvRecentFileImages.adapter = imageAdapter
                // Both visibilities are set here and in the other branch, since a recycled holder
                // may still show the other layout.
                rvRecentFileImages.visibility = View.VISIBLE
                groupFileInfo.visibility = View.GONE
            } else {
                // For any fileType other than "APK" or "documents", the icon and file name are
                // left as last bound, while the description and size below are still updated.
                if (recentFile.fileType == "APK") {
                    val path = recentFile.filePath
                    // appInfo stays null when StringUtils.isSpace(path) holds, the package manager is null, or the
                    // archive cannot be parsed; the APK drawable and stored file name are used
                    // then.
                    val appInfo = if (StringUtils.isSpace(path)) {
                        null
                    } else {
                        val packageManager = AppInfoUtils.getContext().packageManager
                        // getPackageArchiveInfo with flags 0 parses the APK file at path without
                        // installing it; a null result falls through to the stored name and
                        // default icon.
                        packageManager?.getPackageArchiveInfo(path, 0)?.let { packageInfo ->
                            val applicationInfo = packageInfo.applicationInfo
                            // Pointing sourceDir and publicSourceDir at the archive path lets
                            // loadLabel and loadIcon read resources from the uninstalled APK.
                            applicationInfo.sourceDir = path
                            applicationInfo.publicSourceDir = path
                            val name = packageInfo.versionName // 版本名
                            val code = packageInfo.versionCode // 版本号
                            val packageName = packageInfo.packageName
                            // Only the icon and name of this AppInfo are used below; the last
                            // argument is true when the FLAG_SYSTEM bit is set in flags.
                            AppUtils.AppInfo(packageName, applicationInfo.loadLabel(packageManager).toString(), applicationInfo.loadIcon(packageManager), applicationInfo.sourceDir, name, code, applicationInfo.minSdkVersion, applicationInfo.targetSdkVersion, applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0)
                        }
                    }
                    if (appInfo != null) {
                        ivFileIcon.setImageDrawable(appInfo.icon)
                    } else {
                        ivFileIcon.setImageResource(R.drawable.ic_recent_apk_file_icon)
                    }
                    // The label read from the APK takes precedence over the stored fileName
                    // whenever parsing succeeded.
                    helper.setText(R.id.tv_file_name, if (appInfo != null) appInfo.name else recentFile.fileName)
                } else if (recentFile.fileType == "documents") {
                    ivFileIcon.setImageResource(R.drawable.ic_document_compress)
                    helper.setText(R.id.tv_file_name, recentFile.fileName)
                }

                // 来自**
                helper.setText(R.id.tv_desc, "来自${recentFile.folderName}")
                // fileSize is shown exactly as stored on RecentFile; no formatting happens here.
                helper.setText(R.id.tv_file_size, recentFile.fileSize)
                groupFileInfo.visibility = View.VISIBLE
                rvRecentFileImages.visibility = View.GONE
            }
        }
    }
}
