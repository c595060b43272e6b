/*
 * Puts each emitted count string into tvVideoCount; with no fragment view, or no such TextView,
 * the value is dropped.
 */
package app.home.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.aggreg.gtssuspen.R

/**
 * Shows the video count on the video card.
 */
class HomeVideosObserver(private val fragment: HomeFragment) : Observer<String> {
    override fun onChanged(count: String) {
        fragment.view?.findViewById<TextView>(R.id.tvVideoCount)?.text = count
    }
}
