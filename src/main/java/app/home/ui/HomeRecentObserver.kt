/*
 * Mirrors each emitted list into the fragment: recentFiles gets the full entries and the adapter
 * only their paths, in the same order.
 */
package app.home.ui

import androidx.lifecycle.Observer
import com.gmiles.base.bean.clean.RecentFile

/**
 * Shows the recent files on the Home tab: the list is replaced and each entry shows its file.
 */
class HomeRecentObserver(private val fragment: HomeFragment) : Observer<List<RecentFile>> {
    override fun onChanged(files: List<RecentFile>) {
        fragment.recentFiles.clear()
        fragment.recentFiles.addAll(files)
        fragment.adapter.setList(files.map { it.filePath })
    }
}
