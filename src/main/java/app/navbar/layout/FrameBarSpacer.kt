/*
 * Places placeholder views for the navigation and status bars inside a FrameLayout. Each obtain
 * method looks up its view by tag and creates and adds it on the first call. On every call it then
 * sets the margin that either keeps the view in place or pushes it past the frame edge, so
 * repeated calls reuse one view per tag.
 */
package app.navbar.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.navbar.BarDimens

class FrameBarSpacer(private val frame: FrameLayout, tag: BarTag, side: Boolean) : BarSpacer(tag, side) {
    override fun obtainNavigationBar(context: Context, hidden: Boolean): View {
        var navBar: View? = frame.findViewWithTag(tag.navigationBarTag())
        // Create the view if it doesn't exist.
        val width = if (side) BarDimens.navigationBarSize() else ViewGroup.LayoutParams.MATCH_PARENT
        val height = if (side) ViewGroup.LayoutParams.MATCH_PARENT else BarDimens.navigationBarSize()
        val gravity = if (side) Gravity.RIGHT else Gravity.BOTTOM
        if (navBar == null) {
            navBar = View(context)
            val params = FrameLayout.LayoutParams(width, height)
            params.gravity = gravity
            navBar.layoutParams = params
            navBar.tag = tag.navigationBarTag()
            frame.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as FrameLayout.LayoutParams
        if (side) {
            // A margin of minus the size moves the view fully out: with a size of 126, rightMargin
            // -126 puts its left edge on the frame's right edge.
            layoutParams.rightMargin = if (hidden) -BarDimens.navigationBarSize() else 0
        } else {
            layoutParams.bottomMargin = if (hidden) -BarDimens.navigationBarSize() else 0
        }
        // Reassigning the params makes the view lay out again with the new margin.
        navBar.layoutParams = layoutParams
        return navBar
    }

    override fun obtainStatusBar(context: Context, hidden: Boolean): View {
        var statusBar = frame.findViewWithTag<View>(tag.statusBarTag())
        // Create the view if it doesn't exist.
        if (statusBar == null) {
            statusBar = View(context)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarDimens.statusBarSize())
            params.gravity = Gravity.TOP
            statusBar.layoutParams = params
            statusBar.tag = tag.statusBarTag()
            frame.addView(statusBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = statusBar.layoutParams as FrameLayout.LayoutParams
        // Same rule for the top edge: minus the status bar size hides it, and zero shows it.
        layoutParams.topMargin = if (hidden) -BarDimens.statusBarSize() else 0
        statusBar.layoutParams = layoutParams
        return statusBar
    }
}
