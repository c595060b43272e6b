package app.navbar.layout

/** The view tags under which a container keeps its side and bottom spacers. */
class BarTag(private val name: String) {
    fun sideTag(): String = name + "_side"

    fun bottomTag(): String = name + "_bottom"
}
