/*
 * Holds one app-wide Context in a lazily created shared instance; appContext must be assigned
 * before any read, or it throws.
 */
package app.context

import android.content.Context

class ContextHolder {

    lateinit var appContext: Context

    companion object {
        fun getInstance(): ContextHolder {
            return instance.value
        }

        private val instance: Lazy<ContextHolder> = lazy {
            ContextHolder()
        }
    }
}
