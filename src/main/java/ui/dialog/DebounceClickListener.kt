package ui.dialog

import android.view.View

class DebounceClickListener(private val view: View, protected val minimumInterval: Long, private
val dialog: ConfirmDeleteDialog) : View.OnClickListener {

    /**
     * To be used where we set clickable state to "Re-enable"
     */
    private class ReEnableClickRunnable constructor(private val view: View) : Runnable {

        override fun run() {
            // Enable click
            view.isClickable = true
        }
    }

    override fun onClick(v: View?) {
        // Clickable set to false
        view.isClickable = false
        dialog.onConfirm?.invoke()
        dialog.dismiss()
        view.postDelayed(ReEnableClickRunnable(view), minimumInterval)
    }
}
