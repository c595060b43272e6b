package app.context

import android.content.Context

object AppInfoUtils {

    /**
     * The application context held by ContextHolder.
     */
    @JvmStatic
    fun getContext(): Context = ContextHolder.getInstance().appContext
}
