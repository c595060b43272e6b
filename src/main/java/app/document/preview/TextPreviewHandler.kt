/*
 * Shows the text-file icon as the thumbnail for any path; opening is passed unchanged to the
 * superclass.
 */
package app.document.preview

import android.view.View
import android.widget.ImageView
import b.p.a.i.f_2
import com.aggreg.gtssuspen.R

class TextPreviewHandler: f_2() {

    override fun a(filePath: String, pic: ImageView) {
        pic.setImageResource(R.drawable.ic_file_txt)
    }

    override fun b(filePath: String, view: View) {
        super.b(filePath, view)
    }
}
