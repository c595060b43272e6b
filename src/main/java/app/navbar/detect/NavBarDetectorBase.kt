package app.navbar.detect

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** Base navigation-bar detector. Falls back to comparing real and usable display metrics. */
abstract class NavBarDetectorBase : NavBarInspector {
    /**
     * The gesture check comes first and returns early, so with gesture navigation forced the
     * display metrics are never compared.
     */
    override fun hasNavigationBar(context: Context): Boolean {
        // With gesture navigation forced, only the bar height check decides
        if (isGestureNavigation(context)) {
            return isNavBarTall(context)
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val usableSize = DisplayMetrics()
        display.getRealMetrics(usableSize)
        val screenWidth = usableSize.widthPixels
        val screenHeight = usableSize.heightPixels

        val realSize = DisplayMetrics()
        display.getMetrics(realSize)
        val realWidth = realSize.widthPixels
        val realHeight = realSize.heightPixels

        // Any positive gap between the full display and the app area counts as a bar, e.g.
        // 1080x2400 against 1080x2274 leaves 126 px, giving true.
        return (screenWidth - realWidth > 0 || screenHeight - realHeight > 0)
    }

    abstract fun isGestureNavigation(context: Context): Boolean

    /**
     * The base class therefore reports no bar under forced gesture navigation.
     */
    open fun isNavBarTall(context: Context): Boolean {
        // Not detected by default; subclasses may override
        return false
    }
}
