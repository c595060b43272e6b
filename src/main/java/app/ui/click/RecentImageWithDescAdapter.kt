/*
 * Shows each image path as a rounded Glide thumbnail, like RecentImageAdapter, but uses layout
 * item_recent_image_file2 and adds a caption. The caption is the file's name taken from the path.
 */
package app.ui.click

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aggreg.gtssuspen.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

/**
 * 文件图片列表适配器（图片文件使用）
 */
class RecentImageWithDescAdapter(val imagePaths: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recent_image_file2, imagePaths) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivImage = helper.getView<ImageView>(R.id.riv_image) // 图片

        // File(path).name keeps only the part after the last separator, so /sdcard/DCIM/a.jpg is
        // captioned a.jpg. An empty path gives an empty caption.
        item.let { path->
            helper.getView<TextView>(R.id.tvDesc).text = File(path).name
            val file = File(path)
            // The radius is 10dp in pixels with a zero margin on all corners. Cropping runs before
            // rounding, so the rounded edges match the cropped thumbnail bounds.
            val roundedCorners = RoundedCornersTransformation(SizeUtils.dp2px(10f), 0, RoundedCornersTransformation.CornerType.ALL)
            // ic_zfile_other is passed to both placeholder and error, so either case shows the same drawable.
            Glide.with(ivImage.context).load(file).apply(RequestOptions().placeholder(R.drawable.ic_zfile_other).error(R.drawable.ic_zfile_other).centerCrop()
                .transform(CenterCrop(), roundedCorners)).into(ivImage)
        }
    }
}
