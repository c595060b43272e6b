/*
 * Shows a loaded image folder list. The empty view is toggled by whether the list has any entries,
 * the loading dialog is closed, and the folder adapter gets the new list. The title then shows a
 * total summed over every entry.
 */
package app.filemanager.ui

import android.view.View
import com.aggreg.gtssuspen.R
import com.gmiles.base.view.MediaEmptyView
import com.noah.filemanager.activity.ImageFolderActivity
import com.zp.z_file.content.ZFileBean

class ImageListUpdateAction(private val activity: ImageFolderActivity) :
    (List<ZFileBean>?) -> Unit {
    override fun invoke(images: List<ZFileBean>?) {
        val emptyView = activity.findViewById<MediaEmptyView>(R.id.empty_view)
        if (images.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        activity.loadingDialog.dismiss()
        activity.folderAdapter?.apply {
            data = images
            notifyDataSetChanged()
        }
        activity.binding.tvTitle.text = "所有图片(${images?.sumOf { it.r }}张)"
    }
}
