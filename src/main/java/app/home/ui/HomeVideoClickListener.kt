/*
 * Takes the same path as the other Home cards: PermissionRequestTask with the host activity and
 * VideosClickAction, skipped when the fragment has no activity.
 */
package app.home.ui

import android.view.View
import app.document.preview.PermissionRequestTask

/**
 * Click on the video card: asks for the storage permission, then runs VideosClickAction.
 */
class HomeVideoClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.let { PermissionRequestTask(it, VideosClickAction(fragment)).run() }
    }
}
