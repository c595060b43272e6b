package app.navbar.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.navbar.BarDimens

class FrameBarSpacer(private val frame: FrameLayout, tag: BarTag, side: Boolean) : BarSpacer(tag, side) {
    /**
     * The tag lookup is the only guard against adding duplicates. The size and gravity apply only
     * when the view is created; later calls change just the margin.
     */
    override fun obtainSideBar(context: Context, hidden: Boolean): View {
        var navBar: View? = frame.findViewWithTag(tag.sideTag())
        // Create the view if it doesn't exist.
        val width = if (side) BarDimens.sideSize() else -1
        val height = if (side) -1 else BarDimens.sideSize()
        val gravity = if (side) Gravity.RIGHT else Gravity.BOTTOM
        if (navBar == null) {
            navBar = View(context)
            val params = FrameLayout.LayoutParams(width, height)
            params.gravity = gravity
            navBar.layoutParams = params
            navBar.tag = tag.sideTag()
            frame.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as FrameLayout.LayoutParams
        if (side) {
            // A negative margin equal to the strip size moves it wholly past the edge, and 0
            // brings it back.
            layoutParams.rightMargin = if (hidden) -BarDimens.sideSize() else 0
        } else {
            layoutParams.bottomMargin = if (hidden) -BarDimens.sideSize() else 0
        }
        // The params are assigned again so that the changed margin triggers a new layout.
        navBar.layoutParams = layoutParams
        return navBar
    }

    /**
     * This strip is anchored to the top and hides by shifting up by its own height.
     */
    override fun obtainBottomBar(context: Context, hidden: Boolean): View {
        var navBar = frame.findViewWithTag<View>(tag.bottomTag())
        // Create the view if it doesn't exist.
        if (navBar == null) {
            navBar = View(context)
            val params = FrameLayout.LayoutParams(-1, BarDimens.bottomSize())
            params.gravity = Gravity.TOP
            navBar.layoutParams = params
            navBar.tag = tag.bottomTag()
            frame.addView(navBar)
        }
        // Shift the spacer out of view when hidden.
        val layoutParams = navBar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = if (hidden) -BarDimens.bottomSize() else 0
        navBar.layoutParams = layoutParams
        return navBar
    }
}
