package app.model

import android.text.SpannableStringBuilder

/**
 * 文件分类
 */
class FileCategoryItem(
    val icon: Int,
    val title: String,
    val type: String,
    var description: SpannableStringBuilder?
)
