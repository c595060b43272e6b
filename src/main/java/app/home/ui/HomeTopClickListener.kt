/*
 * Hands the host activity and PermissionGrantAction to PermissionRequestTask; if the fragment has
 * no activity, the tap does nothing.
 */
package app.home.ui

import android.view.View
import app.document.preview.PermissionRequestTask

/**
 * Click on the top banner: asks for the storage permission, then runs PermissionGrantAction.
 */
class HomeTopClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.let { PermissionRequestTask(it, PermissionGrantAction(fragment)).run() }
    }
}
