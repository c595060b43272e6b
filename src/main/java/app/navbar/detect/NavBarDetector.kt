/*
 * Supplies the two hooks that the base hasNavigationBar uses: when force_fsg_nav_bar is above
 * zero, presence is decided by the height ratio below.
 */
package app.navbar.detect

import android.content.Context
import android.graphics.Point
import android.provider.Settings
import android.view.WindowManager
import app.storage.StorageUtils

class NavBarDetector : NavBarDetectorBase() {
    override fun isNavBarThin(context: Context): Boolean {
        val navbarHeight = StorageUtils.getDimensionByName(context, "navigation_bar_height")
        val wm = context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val display = wm.defaultDisplay
        // Real display height.
        val screenSize = Point()
        display.getRealSize(screenSize)
        val screenHeight = screenSize.y
        // Integer ratio: 2400/63 = 38, which is above 30, so the bar is thin; 2400/126 = 19, so it
        // is not. A zero height returns false before any division.
        return navbarHeight > 0 && screenHeight / navbarHeight > 30
    }

    override fun isGestureNavigation(context: Context): Boolean {
        return Settings.Global.getInt(
            context.contentResolver, "force_fsg_nav_bar", -1
        ) > 0
    }
}
