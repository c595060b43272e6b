/*
 * Lays out FileItem rows with the grid or list layout chosen at construction, and lets
 * SectionAdapter reuse the same binding through bind. Select mode lives on the adapter and the
 * checked flags on the items. Each check-mark tap goes through ItemSelectClickListener with the
 * row's position.
 */
package app.listener

import android.view.View
import app.common.model.FileItem
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows (or grid cells) of listed files: name, size and date, and a check mark shown in select
 * mode. Tapping the check mark toggles the file's checked flag through onSelectClick.
 */
class ItemAdapter(grid: Boolean) : BaseQuickAdapter<FileItem, BaseViewHolder>(
    if (grid) R.layout.item_file_grid else R.layout.item_file_list, arrayListOf()
) {
    @JvmField
    var selectMode = false

    @JvmField
    var onActionClick: ((Int, FileItem) -> Unit)? = null

    @JvmField
    var onItemLongClick: ((Int, FileItem) -> Unit)? = null

    /**
     * This is the default toggle. A null checked counts as unchecked, so the first tap sets it to
     * true, and then the row is redrawn.
     */
    @JvmField
    var onSelectClick: ((Int, FileItem) -> Unit)? = { position, item ->
        item.checked = item.checked != true
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: FileItem) {
        bind(holder, item)
        // The position is read at bind time, and that is the value the listener passes on later.
        holder.getView<View>(R.id.iv_check)
            .setOnClickListener(ItemSelectClickListener(this, holder.adapterPosition, item))
    }

    fun bind(holder: BaseViewHolder, item: FileItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_info, item.size + "  " + item.date)
        // selectMode is read here, so a change to it shows only on rows bound afterwards.
        holder.setGone(R.id.iv_check, !selectMode)
        holder.getView<View>(R.id.iv_check).isSelected = item.checked == true
    }
}
