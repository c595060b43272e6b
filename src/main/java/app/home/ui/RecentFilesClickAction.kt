/*
 * Callback that ignores its Boolean argument, reloads the home fragment's media and, when the
 * fragment still has a context, opens RecentFilesActivity.
 */
package app.home.ui

import android.content.Context
import android.content.Intent
import com.noah.filemanager.activity.RecentFilesActivity

class RecentFilesClickAction(private val fragment: HomeFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.loadMedia()
        fragment.context?.let { ctx: Context ->
            val intent = Intent(ctx, RecentFilesActivity::class.java)
            fragment.startActivity(intent)
        }
    }
}
