/*
 * Switches the file-type list between list and grid display. List mode hands the current adapter
 * items to showList. Grid mode builds a four-column grid with a new SectionAdapter over the same
 * items, adds margins and a header for the videos category, and then refreshes the list. The
 * subtitle is disabled for the switch and enabled again afterwards, even when there is no adapter
 * or the view type is null.
 */
package app.filemanager.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.filemanager.enums.ViewMode
import app.listener.SectionAdapter
import com.aggreg.gtssuspen.R
import com.noah.filemanager.activity.MimeTypesActivity
import app.common.model.FileItem

class MimeTypesViewTypeAction(private val activity: MimeTypesActivity) : (ViewMode?) -> Unit {
    override fun invoke(viewType: ViewMode?) {
        activity.binding.subTitle.isEnabled = false
        activity.adapter?.let { adapter ->
            val items = adapter.data as ArrayList<FileItem>
            when (viewType) {
                ViewMode.List -> {
                    activity.fileListViewModel().apply {
                        activity.showList(items)
                    }
                }
                ViewMode.Grid -> {
                    activity.fileListViewModel().apply {
                        activity.binding.rv.layoutManager = GridLayoutManager(activity, 4)
                        // The new adapter replaces the old one on the activity and takes the view
                        // model's category, the items read above and true for both flags.
                        activity.adapter = SectionAdapter(
                            activity.createAdapter(true),
                            category,
                            items,
                            true
                        )
                        when (category) {
                            "videos" -> {
                                //补白
                                val layoutParams =
                                    activity.binding.rv.layoutParams as ViewGroup.MarginLayoutParams
                                // All four margins use the same cpt_9dp dimension, converted to
                                // whole pixels.
                                val start =
                                    activity.resources.getDimension(R.dimen.cpt_9dp).toInt()
                                val top =
                                    activity.resources.getDimension(R.dimen.cpt_9dp).toInt()
                                layoutParams.marginStart = start
                                layoutParams.marginEnd = start
                                layoutParams.bottomMargin = top
                                layoutParams.topMargin = top
                                activity.binding.rv.layoutParams = layoutParams
                                (activity.headerBinding.root.parent as ViewGroup?)?.removeView(
                                    activity.headerBinding.root
                                )
                                // The header was removed from any previous parent just above,
                                // because Android throws when a view that still has a parent is
                                // added again.
                                activity.adapter?.addHeaderView(activity.headerBinding.root)
                            }
                        }
                    }
                    activity.refreshList()
                }
                else -> {}
            }
        }
        activity.binding.subTitle.isEnabled = true
    }
}
