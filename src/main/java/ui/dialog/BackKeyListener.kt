package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Consumes the back key so the dialog cannot be dismissed with it.
 */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // True for every back event, down and up; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
