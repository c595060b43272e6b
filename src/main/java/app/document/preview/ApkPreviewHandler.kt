/*
 * For paths the factory maps to "apk", shows the launcher icon for any path, and opening only
 * shows a not-supported toast.
 */
package app.document.preview

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import b.p.a.d.q
import com.aggreg.gtssuspen.R

/**
 * APK文件预览处理器
 */
class ApkPreviewHandler : q() {

    override fun a(filePath: String, pic: ImageView) {
        pic.setImageResource(R.mipmap.ic_launcher_round)
    }

    override fun b(filePath: String, view: View) {
        Toast.makeText(view.context, "暂不支持打开该类型文件", Toast.LENGTH_SHORT).show()
    }
}
