/*
 * Adapter for the more-menu popup; it binds each FilterItem's icon and label.
 */
package app.filemanager.adapter

import app.filemanager.model.FilterItem
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows of the more-menu popup: icon and label.
 */
class FilterAdapter(items: List<FilterItem>) :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filtrate_layout, items.toMutableList()) {

    /**
     * Called for each bound row and sets both views each time, so recycled rows never keep another
     * item's icon.
     */
    override fun convert(holder: BaseViewHolder, item: FilterItem) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name, item.name)
    }
}
