package app.navbar.layout

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.navbar.BarDimens

class RelativeBarSpacer(
    private val container: RelativeLayout, tag: BarTag, side: Boolean
) : BarSpacer(tag, side) {
    /**
     * The tag lookup stops repeat calls from adding a second view. The size and rule are set only
     * on creation, so later calls change only the margin.
     */
    override fun obtainSideBar(context: Context, hidden: Boolean): View {
        var navBar: View? = container.findViewWithTag(tag.sideTag())
        // Create the view if it doesn't exist.
        val width = if (side) BarDimens.sideSize() else -1
        val height = if (side) -1 else BarDimens.sideSize()
        val gravity = if (side) RelativeLayout.ALIGN_PARENT_RIGHT else RelativeLayout.ALIGN_PARENT_BOTTOM
        if (navBar == null) {
            navBar = View(context)
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(gravity)
            navBar.layoutParams = params
            navBar.tag = tag.sideTag()
            container.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as RelativeLayout.LayoutParams
        if (side) {
            // A negative margin of the full strip size moves it out past the parent edge.
            layoutParams.rightMargin = if (hidden) -BarDimens.sideSize() else 0
        } else {
            layoutParams.bottomMargin = if (hidden) -BarDimens.sideSize() else 0
        }
        navBar.layoutParams = layoutParams
        return navBar
    }

    /**
     * This strip is aligned to the parent top and hides by moving up by its height.
     */
    override fun obtainBottomBar(context: Context, hidden: Boolean): View {
        var navBar = container.findViewWithTag<View>(tag.bottomTag())
        // Create the view if it doesn't exist.
        if (navBar == null) {
            navBar = View(context)
            val params = RelativeLayout.LayoutParams(-1, BarDimens.bottomSize())
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            navBar.layoutParams = params
            navBar.tag = tag.bottomTag()
            container.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = if (hidden) -BarDimens.bottomSize() else 0
        navBar.layoutParams = layoutParams
        return navBar
    }
}
