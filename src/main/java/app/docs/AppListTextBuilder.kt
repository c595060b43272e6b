package app.docs

import com.noah.filemanager.fragment.DocumentFragment

/**
 * Appends each entry followed by a blank line; a null list leaves the text empty.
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
    }
}
