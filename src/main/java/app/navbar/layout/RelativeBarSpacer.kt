/*
 * Places navigation-bar and status-bar placeholder views inside a RelativeLayout. Each one is
 * found by tag or else created once, aligned to the right, bottom or top parent edge and added.
 * Every call then sets a margin that either keeps the view visible or moves it beyond that edge,
 * so the same view is reused across calls.
 */
package app.navbar.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.navbar.BarDimens

class RelativeBarSpacer(
    private val container: RelativeLayout, tag: BarTag, side: Boolean
) : BarSpacer(tag, side) {
    override fun obtainNavigationBar(context: Context, hidden: Boolean): View {
        var navBar: View? = container.findViewWithTag(tag.navigationBarTag())
        // Create the view if it doesn't exist.
        val width = if (side) BarDimens.navigationBarSize() else ViewGroup.LayoutParams.MATCH_PARENT
        val height = if (side) ViewGroup.LayoutParams.MATCH_PARENT else BarDimens.navigationBarSize()
        // A side bar is aligned to the right edge, sized to the bar width and full height;
        // otherwise it is aligned to the bottom, full width. These values matter only when the
        // view is first created.
        val rule = if (side) RelativeLayout.ALIGN_PARENT_RIGHT else RelativeLayout.ALIGN_PARENT_BOTTOM
        if (navBar == null) {
            navBar = View(context)
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(rule)
            navBar.layoutParams = params
            navBar.tag = tag.navigationBarTag()
            container.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as RelativeLayout.LayoutParams
        if (side) {
            // Setting the margin to minus the bar size hides the view completely: a size of 126
            // gives -126, placing it just past the right edge.
            layoutParams.rightMargin = if (hidden) -BarDimens.navigationBarSize() else 0
        } else {
            layoutParams.bottomMargin = if (hidden) -BarDimens.navigationBarSize() else 0
        }
        navBar.layoutParams = layoutParams
        return navBar
    }

    override fun obtainStatusBar(context: Context, hidden: Boolean): View {
        var statusBar = container.findViewWithTag<View>(tag.statusBarTag())
        // Create the view if it doesn't exist.
        if (statusBar == null) {
            statusBar = View(context)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarDimens.statusBarSize())
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            statusBar.layoutParams = params
            statusBar.tag = tag.statusBarTag()
            container.addView(statusBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = statusBar.layoutParams as RelativeLayout.LayoutParams
        // Hidden pushes the view up by its full height; shown resets the margin to zero.
        layoutParams.topMargin = if (hidden) -BarDimens.statusBarSize() else 0
        // Setting the params again triggers a new layout so the margin change takes effect.
        statusBar.layoutParams = layoutParams
        return statusBar
    }
}
