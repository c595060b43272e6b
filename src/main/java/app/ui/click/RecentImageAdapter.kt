package app.ui.click

import android.widget.ImageView
import b.f.a.l.x.c.i_2
import b.f.a.p.e_2
import b.g.a.a.a.g_2
import com.aggreg.gtssuspen.R
import e.v.c_2
import g.a.a.a.b_2
import java.io.File

/**
 * 文件图片列表适配器（图片文件使用）
 */
class RecentImageAdapter(val imagePaths: List<String>) : b.g.a.a.a.b_2<String, g_2>(R.layout.item_recent_image_file, imagePaths) {

    override fun r(helper: g_2, item: String) {
        val ivImage = helper.w<ImageView>(R.id.riv_image) // 图片

        // The path is read as a local File, so a URI string will not load.
        item.let { path->
            val file = File(path)
            val roundedCorners = b_2(c_2.n(10), 0, b_2.a.ALL)
            // ic_zfile_other is passed to both l and h, so either case shows the same drawable.
            b.f.a.b_2.d(ivImage.context).m(file).b(e_2().l(R.drawable.ic_zfile_other).h(R.drawable.ic_zfile_other).c()
                .u(i_2(), roundedCorners)).z(ivImage)
        }
    }
}
