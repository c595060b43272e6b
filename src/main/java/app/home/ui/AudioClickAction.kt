/*
 * Ignores the grant result; reloads media, then opens the audio list screen.
 */
package app.home.ui

class AudioClickAction(private val fragment: HomeFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.loadMedia()
        HomeFragment.openCategory(fragment, "audio")
    }
}
