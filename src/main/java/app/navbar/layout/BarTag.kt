/*
 * Derives two tags from one name; for example, "main" gives "main_side" and "main_bottom".
 */
package app.navbar.layout

/** The view tags under which a container keeps its side and bottom spacers. */
class BarTag(private val name: String) {
    fun navigationBarTag(): String = name + "_side"

    fun statusBarTag(): String = name + "_bottom"
}
