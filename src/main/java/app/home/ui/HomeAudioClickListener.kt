/*
 * Click listener for the audio card that wraps AudioClickAction in a storage-permission request.
 */
package app.home.ui

import android.view.View
import app.document.preview.PermissionRequestTask

/**
 * Click on the audio card: asks for the storage permission, then runs AudioClickAction.
 */
class HomeAudioClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A fragment no longer attached to an activity ignores the click.
        fragment.activity?.let { PermissionRequestTask(it, AudioClickAction(fragment)).run() }
    }
}
