/*
 * Ignores the grant result; reloads media, then opens MimeTypesActivity filtered to "videos".
 */
package app.home.ui

class VideosClickAction(private val fragment: HomeFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.loadMedia()
        HomeFragment.openCategory(fragment, "videos")
    }
}
