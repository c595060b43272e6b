package app.docs

import android.util.Log
import com.noah.filemanager.fragment.DocumentFragment

/**
 * Appends each entry followed by a blank line, then logs the text; a null list logs it empty.
 */
class AppListTextBuilder(val fragment: DocumentFragment) : Function1<List<b.p.a.e.a?>?, Unit> {
    override fun invoke(files: List<b.p.a.e.a?>?) {
        val sb = StringBuilder()
        if (files != null) {
            for (file in files) {
                sb.append(file)
                sb.append("\n\n")
            }
        }
        Log.d("lx", sb.toString())
    }
}
