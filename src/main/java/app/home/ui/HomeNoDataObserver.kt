/*
 * Observer that puts the audio count into the card's text view and hides the no-data panel.
 */
package app.home.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.aggreg.gtssuspen.R

/**
 * Shows the audio count on the audio card; counts only load with the storage permission, so the
 * no-data panel goes.
 */
class HomeNoDataObserver(private val fragment: HomeFragment) : Observer<String> {
    /**
     * Both lookups use safe calls, so an update arriving after the fragment's view is gone does
     * nothing.
     */
    override fun onChanged(count: String) {
        fragment.view?.findViewById<TextView>(R.id.tvAudioCount)?.text = count
        fragment.view?.findViewById<View>(R.id.clNoData)?.visibility = View.GONE
    }
}
