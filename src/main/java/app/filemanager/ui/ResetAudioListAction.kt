/*
 * Clears all three stored filter bounds in the filter view model, so later sorts pass null bounds,
 * then asks the activity to reset its views.
 */
package app.filemanager.ui

import com.noah.filemanager.activity.AudioListActivity

class ResetAudioListAction(private val activity: AudioListActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.title.isEnabled = false
        activity.filterViewModel()?.maxSize = null
        activity.filterViewModel()?.minSize = null
        activity.filterViewModel()?.lastTime = null
        activity.resetViews()
    }
}
