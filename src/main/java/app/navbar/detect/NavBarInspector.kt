/*
 * Offers a single check given a Context; implementations decide how to detect the bar.
 */
package app.navbar.detect

import android.content.Context

/** Tells whether the device shows a navigation bar. */
interface NavBarInspector {
    fun hasNavigationBar(context: Context): Boolean
}
