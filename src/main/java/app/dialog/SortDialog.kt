/*
 * Dialog offering three sort orders.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.filemanager.enums.FileRepository
import com.aggreg.gtssuspen.R

/**
 * Sort by name, size or date; the choice goes to listener.
 */
class SortDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: ((FileRepository?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sort_layout)
        // Each row passes a fixed FileRepository value to choose, so the nullable listener type
        // never receives null from this dialog.
        findViewById<android.view.View>(R.id.tv_sort_name).setOnClickListener { choose(FileRepository.Name) }
        findViewById<android.view.View>(R.id.tv_sort_size).setOnClickListener { choose(FileRepository.Size) }
        findViewById<android.view.View>(R.id.tv_sort_date).setOnClickListener { choose(FileRepository.Date) }
    }

    private fun choose(sortOrder: FileRepository) {
        // Dismisses before calling the listener, so a listener that shows another dialog does so
        // with this one closing.
        dismiss()
        listener?.invoke(sortOrder)
    }
}
