/*
 * Caches the system display density once, when the class loads, and keeps 1.0 if system resources
 * are unavailable.
 */
package app.log;

import android.content.res.Resources;

public class ScreenDensity {
    public static float density = 1.0f;
    static {
        Resources resources = Resources.getSystem();
        if (resources != null) density = resources.getDisplayMetrics().density;
    }
}
