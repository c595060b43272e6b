/*
 * Loads each image path from the nested list in image-folder rows of RecentFileAdapter into a
 * rounded thumbnail with Glide. The file is read straight from disk by path, and a shared fallback
 * drawable shows while loading or on failure.
 */
package app.ui.click

import android.widget.ImageView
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
class RecentImageAdapter(val imagePaths: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recent_image_file, imagePaths) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivImage = helper.getView<ImageView>(R.id.riv_image) // 图片

        item.let { path->
            val file = File(path)
            // The corner radius is 10dp converted to pixels with a zero margin, rounding all four
            // corners. transform(CenterCrop(), roundedCorners) crops first and then rounds, so the
            // corners are cut from the already-cropped bitmap.
            val roundedCorners = RoundedCornersTransformation(SizeUtils.dp2px(10f), 0, RoundedCornersTransformation.CornerType.ALL)
            // ic_zfile_other is passed to both placeholder and error, so either case shows the same drawable.
            Glide.with(ivImage.context).load(file).apply(RequestOptions().placeholder(R.drawable.ic_zfile_other).error(R.drawable.ic_zfile_other).centerCrop()
                .transform(CenterCrop(), roundedCorners)).into(ivImage)
        }
    }
}
