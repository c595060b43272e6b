/*
 * Holds the tag and side choice for subclasses, which build the navigation-bar and status-bar
 * spacer views; hidden is passed through to them.
 */
package app.navbar.layout

import android.content.Context
import android.view.View

/**
 * Adds to a container, once, the spacer views kept under [tag]; [side] puts the bar strip on the
 * right instead of the bottom.
 */
abstract class BarSpacer(val tag: BarTag, val side: Boolean) {
    abstract fun obtainNavigationBar(context: Context, hidden: Boolean): View

    abstract fun obtainStatusBar(context: Context, hidden: Boolean): View
}
