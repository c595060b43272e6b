package app.filemanager.model

import app.filemanager.enums.FilterType

/**
 * One row of the more-menu: icon, label and the action type.
 */
class FilterItem(@JvmField val icon: Int, @JvmField val name: String, @JvmField val type: FilterType)
