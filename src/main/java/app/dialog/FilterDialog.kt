/*
 * Dialog that turns two radio groups into filter bounds. The size group gives mebibyte ranges. The
 * time group gives a cutoff counted back from the moment of confirming. Reset and confirm both
 * dismiss the dialog after calling their listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import com.aggreg.gtssuspen.R

/**
 * Size and date filter. Confirm passes (earliest modified time in ms, minimum size, maximum size)
 * to confirmListener, null where no limit is chosen; reset calls resetListener and clears the
 * choices.
 */
class FilterDialog(context: Context) : Dialog(context) {

    @JvmField
    var resetListener: (() -> Unit)? = null

    @JvmField
    var confirmListener: ((Long?, Long?, Long?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views exist only after setContentView, so both lookups follow it; onCreate runs when
        // the dialog is first shown.
        setContentView(R.layout.dialog_filter_layout)
        val sizeGroup = findViewById<RadioGroup>(R.id.rg_size)
        val timeGroup = findViewById<RadioGroup>(R.id.rg_time)
        findViewById<android.view.View>(R.id.tv_reset).setOnClickListener {
            // Checking the all buttons clears the choices for the next show.
            sizeGroup.check(R.id.rb_size_all)
            timeGroup.check(R.id.rb_time_all)
            resetListener?.invoke()
            dismiss()
        }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            // One mebibyte, 1048576 bytes. Small is at most 1 MiB, middle 1 to 100 MiB, large at
            // least 100 MiB (104857600 bytes).
            val mb = 1024L * 1024L
            var minSize: Long? = null
            var maxSize: Long? = null
            // An unchecked group, or the all button, leaves both bounds null, so size does not
            // filter.
            when (sizeGroup.checkedRadioButtonId) {
                R.id.rb_size_small -> maxSize = mb
                R.id.rb_size_middle -> {
                    minSize = mb
                    maxSize = 100 * mb
                }
                R.id.rb_size_large -> minSize = 100 * mb
            }
            // One day in ms, 86400000. The week cutoff is now minus 604800000 ms, which
            // FileItem.matches compares with its modified time.
            val day = 24L * 60 * 60 * 1000
            val lastTime: Long? = when (timeGroup.checkedRadioButtonId) {
                R.id.rb_time_week -> System.currentTimeMillis() - 7 * day
                R.id.rb_time_month -> System.currentTimeMillis() - 30 * day
                R.id.rb_time_year -> System.currentTimeMillis() - 365 * day
                else -> null
            }
            // The listener runs before dismiss, with the values fixed at confirm time.
            confirmListener?.invoke(lastTime, minSize, maxSize)
            dismiss()
        }
    }
}
