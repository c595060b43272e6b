package app.document.preview

import android.widget.ImageView
import b.f.a.l.x.c.n
import b.f.a.l.x.g.i_2
import b.p.a.h.k
import com.aggreg.gtssuspen.R
import java.io.File

class FileThumbnailLoader : k() {
    override fun a(imageView: ImageView, file: File) {
        val multi = g.a.a.a.b_2(e.v.c_2.n(10), 0, g.a.a.a.b_2.a.ALL)

        // Loads the file into the view with RGB_565 preferred on both decode options;
        // ic_zfile_other is passed to both l and h.
        b.f.a.b_2.d(imageView.context)
            .m(file)
            .o(n.f, b.f.a.l.b_2.PREFER_RGB_565)
            .o(i_2.a, b.f.a.l.b_2.PREFER_RGB_565)
            .b(b.f.a.p.e_2().apply {
                l(R.drawable.ic_zfile_other)
                h(R.drawable.ic_zfile_other)
                c()
                u(b.f.a.l.x.c.i_2(), multi)
            }).z(imageView)
    }
}
