/*
 * Picks a preview handler from the string c_2.a returns for the path, falling back to the
 * superclass for other values.
 */
package app.document.preview

import b.p.a.d.q
import b.p.a.h.v
import b.p.a.k.c_2

class PreviewHandlerFactory : v() {

    override fun a(filePath: String): q {
        when (c_2.a(filePath)) {
            "apk" -> return ApkPreviewHandler()
            "txt", "xml", "json" -> return TextPreviewHandler()
            else -> return super.a(filePath)
        }
    }
}
