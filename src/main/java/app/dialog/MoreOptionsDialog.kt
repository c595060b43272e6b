/*
 * Dialog offering list or grid layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.filemanager.enums.ViewMode
import com.aggreg.gtssuspen.R

/**
 * View options: list or grid; the choice goes to listener.
 */
class MoreOptionsDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: ((ViewMode?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_options_layout)
        // Each row passes its own ViewMode to choose; the listener never receives null from here.
        findViewById<android.view.View>(R.id.tv_view_list).setOnClickListener { choose(ViewMode.List) }
        findViewById<android.view.View>(R.id.tv_view_grid).setOnClickListener { choose(ViewMode.Grid) }
    }

    private fun choose(viewMode: ViewMode) {
        // Dismisses first, so the listener runs with the dialog already closing and may open
        // another.
        dismiss()
        listener?.invoke(viewMode)
    }
}
