/*
 * Delete-confirmation dialog. Cancel dismisses through onClick, while confirm goes to a
 * DebounceClickListener that calls onConfirm, dismisses, and blocks repeat taps for 800 ms.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.location.dialog.BaseDialog
import com.aggreg.gtssuspen.R

class ConfirmDeleteDialog(context: Context) : BaseDialog(context, 0), View.OnClickListener {
    /**
     * Set by the caller; if it is null, tapping confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    var cancelView: TextView?= null

    var confirmView: TextView?= null

    init {
        setContentView(R.layout.dialog_confirm_delete_layout)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        cancelView?.setOnClickListener(this)
        // Confirm clicks are handled by the debounce listener, which is why onClick matches only
        // tv_cancel.
        confirmView?.let { it.setOnClickListener(DebounceClickListener(it, 800, this)) }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

}
