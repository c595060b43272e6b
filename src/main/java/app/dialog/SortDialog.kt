package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.filemanager.enums.SortOrder
import com.aggreg.gtssuspen.R

/**
 * Sort by name, size or date; the choice goes to listener.
 */
class SortDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: ((SortOrder?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sort_layout)
        findViewById<android.view.View>(R.id.tv_sort_name).setOnClickListener { choose(SortOrder.Name) }
        findViewById<android.view.View>(R.id.tv_sort_size).setOnClickListener { choose(SortOrder.Size) }
        findViewById<android.view.View>(R.id.tv_sort_date).setOnClickListener { choose(SortOrder.Date) }
    }

    private fun choose(sortOrder: SortOrder) {
        dismiss()
        listener?.invoke(sortOrder)
    }
}
