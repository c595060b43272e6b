/*
 * Hands the host activity and the recent-files action to PermissionRequestTask; a fragment with no
 * activity ignores the tap.
 */
package app.home.ui

import android.view.View
import app.document.preview.PermissionRequestTask

/**
 * Click on the recent-files card: asks for the storage permission, then runs RecentFilesClickAction.
 */
class HomeRecentClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.let { PermissionRequestTask(it, RecentFilesClickAction(fragment)).run() }
    }
}
