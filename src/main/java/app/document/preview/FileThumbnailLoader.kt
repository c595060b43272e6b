/*
 * Loads a file's image into an ImageView with Glide, center-cropped with rounded corners, showing
 * ic_zfile_other while it loads or if loading fails.
 */
package app.document.preview

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import b.p.a.h.k
import com.aggreg.gtssuspen.R
import java.io.File

class FileThumbnailLoader : k() {
    override fun a(imageView: ImageView, file: File) {
        // Rounds all four corners with a 10 dp radius converted to pixels and a zero margin.
        val multi = jp.wasabeef.glide.transformations.RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(10f), 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL)

        // Loads the file into the view with RGB_565 preferred on both decode options;
        // ic_zfile_other is passed to both placeholder and error.
        Glide.with(imageView.context)
            .load(file)
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .apply(RequestOptions().apply {
                placeholder(R.drawable.ic_zfile_other)
                error(R.drawable.ic_zfile_other)
                centerCrop()
                // transform replaces the transformation set by centerCrop() above, so CenterCrop
                // is listed again first to keep cropping before the corners are rounded.
                transform(CenterCrop(), multi)
            }).into(imageView)
    }
}
