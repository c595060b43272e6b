/*
 * Loads audio files in pages and shows them filtered. initView sets the category to audio and
 * observes FileListViewModel.filesLiveData. Each page is merged into
 * FilterViewModel.selectedFiles, which holds all gathered files, and then shown. The path is
 * showFiles, then filterItems, then showList or showGrid, then show. show builds a new adapter
 * each time, copying select mode from FilterViewModel. The two view models carry the state across
 * redraws, and delete hands the work to AudioMediaScanRunnable on a background thread.
 */
package com.noah.filemanager.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.ViewBindingActivity
import app.binding.ItemFileBinding
import app.common.model.FileItem
import app.dialog.FilterDialog
import app.dialog.MoreOptionsDialog
import app.dialog.SortDialog
import app.filemanager.enums.ViewMode
import app.filemanager.model.FilterItem
import app.filemanager.ui.AudioBackClickListener
import app.filemanager.ui.AudioFilterClickListener
import app.filemanager.ui.AudioItemLongClickListener
import app.filemanager.ui.AudioItemOpenListener
import app.filemanager.ui.AudioMediaScanRunnable
import app.filemanager.viewmodel.FileListViewModel
import app.filemanager.viewmodel.FilterViewModel
import app.listener.ItemAdapter
import app.util.concurrent.ThreadUtils
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Audio files of the media store with the more-menu (refresh, filter, view, sort), select mode
 * and delete.
 */
class AudioListActivity : ViewBindingActivity<ItemFileBinding>() {

    /**
     * show replaces this on every redraw, so other code always reads the adapter currently on
     * screen.
     */
    @JvmField
    var audioAdapter: BaseQuickAdapter<FileItem, BaseViewHolder>? = null

    @JvmField
    var morePopupWindow: PopupWindow? = null

    @JvmField
    var morePopupView: View? = null

    @JvmField
    var moreAdapter: BaseQuickAdapter<FilterItem, BaseViewHolder>? = null

    @JvmField
    var filterDialog: FilterDialog? = null

    /** Holds the view-mode dialog (list or grid). */
    @JvmField
    var moreOptionsDialog: MoreOptionsDialog? = null

    /** Holds the sort-order dialog. */
    @JvmField
    var sortDialog: SortDialog? = null

    /**
     * Holds display mode, select mode, filter values and the gathered files. ViewModelProvider
     * keeps it across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FilterViewModel::class.java] }

    /**
     * Runs the paged query. Its pageIndex and pageSize drive the merging in the observer.
     */
    private val listViewModel by lazy { ViewModelProvider(this)[FileListViewModel::class.java] }

    /**
     * Public accessor, so code outside this class can reach the private filter state.
     */
    fun filterViewModel(): FilterViewModel = viewModel

    override fun inflateBinding(layoutInflater: LayoutInflater): ItemFileBinding =
        ItemFileBinding.inflate(layoutInflater)

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(AudioBackClickListener(this))
        findViewById<View>(R.id.iv_more).setOnClickListener(AudioFilterClickListener(this))
        binding.manageButton.setOnClickListener {
            // A toggle: leaving select mode also unchecks every shown row.
            if (viewModel.selectMode) leaveSelectMode() else enterSelectMode()
        }
        binding.deleteButton.setOnClickListener {
            // Both buttons are disabled before the background work starts, so another tap cannot
            // start a second run.
            binding.deleteButton.isEnabled = false
            binding.manageButton.isEnabled = false
            ThreadUtils.execute(AudioMediaScanRunnable(this))
        }
        // Must be set before queryFiles runs so that the query is for audio.
        listViewModel.category = "audio"
        // Pages of the query are gathered into the view model's list; a full page asks for the next.
        listViewModel.filesLiveData.observe(this) { list ->
            // One list for the screen's lifetime, so the filter dialog's list stays current.
            val files = viewModel.selectedFiles as ArrayList<FileItem>? ?: ArrayList()
            // Page 0 means a fresh query, so earlier results are dropped. Later pages append to
            // the same list.
            if (listViewModel.pageIndex == 0) {
                files.clear()
            }
            // Null entries are skipped. A null list adds nothing but still redraws.
            list?.filterNotNull()?.let { files.addAll(it) }
            viewModel.selectedFiles = files
            showFiles(files, viewModel.lastTime, viewModel.minSize, viewModel.maxSize)
            // A full page asks for more. Example: with pageSize 50, pages of 50, 50 and 12 give
            // 112 files, and the 12-row page ends the chain.
            if ((list?.size ?: 0) >= listViewModel.pageSize) {
                listViewModel.loadMore()
            }
        }
    }

    override fun initData() {
        loadAudioList()
    }

    fun loadAudioList() {
        // Results arrive through filesLiveData, not as a return value.
        listViewModel.queryFiles("")
    }

    /**
     * Shows the count of the given files and the ones passing the filter values.
     */
    fun showFiles(files: List<FileItem>?, lastTime: Long?, minSize: Long?, maxSize: Long?) {
        // The count covers all gathered files before filtering, and null counts as 0.
        findViewById<TextView>(R.id.tv_list_size).text = "所有音频" + (files?.size ?: 0)
        filterItems(files, lastTime, minSize, maxSize)
    }

    fun filterItems(items: List<FileItem>?, lastTime: Long?, minSize: Long?, maxSize: Long?) {
        // A null list gives an empty result. Each item decides through matches with the three
        // values.
        val shown = items.orEmpty().filter { it.matches(lastTime, minSize, maxSize) }
        // Any mode other than Grid shows the list.
        if (viewModel.displayMode == ViewMode.Grid) showGrid(shown) else showList(shown)
        binding.title.isEnabled = true
    }

    fun resetViews() {
        // Redraws with all three filter values null. The values stored in viewModel are left
        // unchanged.
        showFiles(viewModel.selectedFiles, null, null, null)
    }

    fun showList(items: List<FileItem>?) {
        show(items, LinearLayoutManager(this), false)
    }

    fun showGrid(items: List<FileItem>?) {
        // Four columns.
        show(items, GridLayoutManager(this, 4), true)
    }

    /**
     * Builds a fresh ItemAdapter and listeners on every call, so a redraw keeps select mode only
     * because it is copied from viewModel.
     */
    private fun show(items: List<FileItem>?, manager: RecyclerView.LayoutManager, grid: Boolean) {
        val adapter = ItemAdapter(grid)
        adapter.selectMode = viewModel.selectMode
        adapter.setOnItemClickListener(AudioItemOpenListener(this))
        adapter.setOnItemLongClickListener(AudioItemLongClickListener(this))
        adapter.setList(items)
        binding.rvPic.layoutManager = manager
        binding.rvPic.adapter = adapter
        audioAdapter = adapter
    }

    fun enterSelectMode() {
        viewModel.selectMode = true
        updateSelectMode()
    }

    private fun leaveSelectMode() {
        viewModel.selectMode = false
        // Unchecks the shown items before redrawing, so no tick carries into the next select
        // session.
        audioAdapter?.data?.forEach { it.checked = false }
        updateSelectMode()
    }

    private fun updateSelectMode() {
        (audioAdapter as? ItemAdapter)?.let {
            it.selectMode = viewModel.selectMode
            it.notifyDataSetChanged()
        }
        // The delete button is visible only in select mode.
        binding.deleteButton.visibility = if (viewModel.selectMode) View.VISIBLE else View.GONE
    }
}
