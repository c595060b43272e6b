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
            return isNavBarThin(context)
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)
        val screenWidth = realMetrics.widthPixels
        val screenHeight = realMetrics.heightPixels

        val usableMetrics = DisplayMetrics()
        display.getMetrics(usableMetrics)
        val usableWidth = usableMetrics.widthPixels
        val usableHeight = usableMetrics.heightPixels

        // Any positive gap between the full display and the app area counts as a bar, e.g.
        // 1080x2400 against 1080x2274 leaves 126 px, giving true.
        return (screenWidth - usableWidth > 0 || screenHeight - usableHeight > 0)
    }

    abstract fun isGestureNavigation(context: Context): Boolean

    /**
     * The base class therefore reports no bar under forced gesture navigation.
     */
    open fun isNavBarThin(context: Context): Boolean {
        // Not detected by default; subclasses may override
        return false
    }
}
