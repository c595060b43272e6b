/*
 * Flattens a file list into section rows and file rows through sections, then shows both kinds in
 * one BaseQuickAdapter. Section rows use item_section_header; file rows use the grid or list
 * layout and are bound by itemAdapter.bind. Click and long-click listeners are copied from
 * itemAdapter at construction, so listeners set on it later are not picked up. Check taps are
 * toggled here.
 */
package app.listener

import android.view.ViewGroup
import app.common.model.FileItem
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Files grouped in sections by date: each run of files with the same date is preceded by a
 * section row (a FileItem with isFile false and the date as name) that spans the whole grid row.
 * File cells are drawn like itemAdapter's rows and take its item click listeners.
 */
class SectionAdapter(
    @JvmField val itemAdapter: ItemAdapter,
    category: String,
    items: List<FileItem>,
    private val grid: Boolean
) : BaseQuickAdapter<FileItem, BaseViewHolder>(R.layout.item_section_header, sections(items)) {

    @JvmField
    var onActionClick: ((Int) -> Unit)? = null

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Toggles the tapped file and redraws its row. The row is found by looking the item up in
     * data, offset by the header count so that it matches the RecyclerView position.
     */
    private val onItemCheck: (FileItem) -> Unit = { item ->
        item.checked = item.checked != true
        notifyItemChanged(getItemPosition(item) + headerLayoutCount)
    }

    init {
        setOnItemClickListener(itemAdapter.getOnItemClickListener())
        setOnItemLongClickListener(itemAdapter.getOnItemLongClickListener())
    }

    override fun getDefItemViewType(position: Int): Int =
        if (data[position].isFile) FILE_VIEW else SECTION_VIEW

    /**
     * Counting SECTION_VIEW as a fixed type is what gives section rows their full span in a grid.
     */
    override fun isFixedViewType(type: Int): Boolean =
        super.isFixedViewType(type) || type == SECTION_VIEW

    /**
     * Section rows take the constructor's header layout. File rows take the layout ItemAdapter
     * would pick, so bind finds its views.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == SECTION_VIEW) super.onCreateDefViewHolder(parent, viewType)
        else createBaseViewHolder(parent, if (grid) R.layout.item_file_grid else R.layout.item_file_list)

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        // Section rows take no item clicks.
        if (viewType != SECTION_VIEW) {
            super.bindViewClickListener(viewHolder, viewType)
        }
    }

    override fun convert(holder: BaseViewHolder, item: FileItem) {
        if (!item.isFile) {
            holder.setText(R.id.tv_section, item.name)
        } else {
            itemAdapter.bind(holder, item)
            // Unlike ItemAdapter's convert, the check tap goes to onItemCheck, which finds the row
            // by the item instead of a stored position.
            holder.getView<android.view.View>(R.id.iv_check).setOnClickListener(CheckClickListener(onItemCheck, item))
        }
    }

    companion object {
        const val FILE_VIEW = 0
        const val SECTION_VIEW = 1

        /**
         * The files of the list (section rows dropped) with a section row before each new date.
         */
        @JvmStatic
        fun sections(items: List<FileItem>): MutableList<FileItem> {
            val list = ArrayList<FileItem>()
            // Starts null, so a first file with a date opens a section, while a leading run of
            // null-dated files gets none.
            var date: String? = null
            for (item in items) {
                if (!item.isFile) continue
                // Only a change from the previous file's date opens a section, so the input should
                // already be ordered by date. For example, dates A, A, B, A give the sections A,
                // B, A, with A appearing twice.
                if (item.date != date) {
                    date = item.date
                    list.add(FileItem(item.date, false))
                }
                list.add(item)
            }
            return list
        }
    }
}
