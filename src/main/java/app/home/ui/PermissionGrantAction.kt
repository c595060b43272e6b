/*
 * Callback that re-checks the storage permissions with c0.a rather than reading its argument. When
 * the check passes, it reloads the fragment's media and, through a.Q3 and a.Y2, logs each returned
 * file with a blank line after it under the tag "lx".
 */
package app.home.ui

import android.content.Context
import android.util.Log
import app.document.preview.PermissionConstants
import b.j.a.c0
import b.p.a.a

internal class PermissionGrantAction(private val fragment: HomeFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.context?.let { ctx: Context ->
            if (c0.a(
                    ctx,
                    PermissionConstants.storagePermissions
                )
            ) {
                fragment.loadMedia()
                a.Q3(fragment) { scope ->
                    a.Y2(
                        scope
                    ) { files ->
                        if (files != null) {
                            // A null result logs nothing.
                            for (file in files) {
                                val elemStr = StringBuilder()
                                elemStr.append(file).append("\n\n")
                                Log.d("lx", elemStr.toString())
                            }
                        }
                    }
                }
            }
        }
    }
}
