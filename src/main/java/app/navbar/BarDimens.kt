/*
 * Looks the named dimens up in the system Resources under the android package; a name the device
 * lacks gives 0 instead of an error.
 */
package app.navbar

import android.content.res.Resources

/** System bar sizes in pixels: the navigation bar strip and the status bar strip. */
object BarDimens {
    fun navigationBarSize(): Int = systemDimen("navigation_bar_height")

    fun statusBarSize(): Int = systemDimen("status_bar_height")

    private fun systemDimen(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
