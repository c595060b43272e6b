/*
 * Shows one category of files, loaded in pages. initView reads the category from the intent,
 * installs an empty list adapter and observes filesLiveData through MimeTypesDataObserver.
 * initData hands loading to MimeTypesInitAction. Pages come back through showFiles into
 * filterMimeTypes, which replaces or extends whatever adapter the field holds. That adapter can be
 * a plain ItemAdapter or a SectionAdapter, and edit mode and the videos header both check which
 * one it is.
 */
package com.noah.filemanager.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.ViewBindingActivity
import app.binding.DetailBinding
import app.binding.TitleBinding
import app.common.model.FileItem
import app.dialog.FilterDialog
import app.dialog.MoreOptionsDialog
import app.dialog.SortDialog
import app.filemanager.adapter.FilterAdapter
import app.filemanager.ui.MediaScanTask
import app.filemanager.ui.MimeTypesBackListener
import app.filemanager.ui.MimeTypesDataObserver
import app.filemanager.ui.MimeTypesInitAction
import app.filemanager.ui.MimeTypesItemClickListener
import app.filemanager.ui.MimeTypesItemLongClickListener
import app.filemanager.ui.MimeTypesItemOpenListener
import app.filemanager.viewmodel.FileListViewModel
import app.listener.ItemAdapter
import app.listener.SectionAdapter
import app.log.Logger
import app.ui.dialog.LoadingDialog
import app.util.concurrent.ThreadUtils
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Files of one category (`show_mimetype`), optionally inside `folder_path`, loaded in pages,
 * with the more-menu (refresh, filter, view, sort), edit mode and delete.
 */
class MimeTypesActivity : ViewBindingActivity<DetailBinding>() {

    /**
     * Either an ItemAdapter or a SectionAdapter. filterMimeTypes does nothing while this is null.
     */
    @JvmField
    var adapter: BaseQuickAdapter<FileItem, BaseViewHolder>? = null

    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    var filterDialog: FilterDialog? = null

    @JvmField
    var sortDialog: SortDialog? = null

    @JvmField
    var moreOptionsDialog: MoreOptionsDialog? = null

    /**
     * Inflated once and reused. showList detaches it from any old parent before adding it again.
     */
    val headerBinding: TitleBinding by lazy { TitleBinding.inflate(layoutInflater) }

    /**
     * Created on first use. filterMimeTypes dismisses it after every shown page.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    private val viewModel by lazy { ViewModelProvider(this)[FileListViewModel::class.java] }

    fun fileListViewModel(): FileListViewModel = viewModel

    override fun inflateBinding(layoutInflater: LayoutInflater): DetailBinding =
        DetailBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing extra gives an empty category, which titleOf returns as an empty title.
        viewModel.category = intent.getStringExtra("show_mimetype") ?: ""
        binding.tvTitle.text = titleOf(viewModel.category)
        binding.ivBack.setOnClickListener(MimeTypesBackListener(this))
        binding.ivTopRight.setOnClickListener { showPopup() }
        binding.manageButton.setOnClickListener {
            if (viewModel.isEditMode) leaveEditMode() else enterEditMode()
        }
        binding.deleteButton.setOnClickListener {
            // Both buttons are disabled before MediaScanTask runs in the background, so a second
            // tap cannot start another run.
            binding.deleteButton.isEnabled = false
            binding.manageButton.isEnabled = false
            ThreadUtils.execute(MediaScanTask(this))
        }
        // Installs an empty adapter before observing, so the first page has an adapter to land in.
        showList(null)
        viewModel.filesLiveData.observe(this, MimeTypesDataObserver(this))
    }

    override fun initData() {
        MimeTypesInitAction(this).invoke()
    }

    fun logEvent(state: String) {
        // Logs the readable title rather than the raw category.
        Logger.log("app_activity", "activity_name", titleOf(viewModel.category), "activity_state", state)
    }

    /**
     * Shows a loaded page: a page after the first is added to the rows already shown.
     */
    fun showFiles(list: List<FileItem?>?, lastTime: Long?, minSize: Long?, maxSize: Long?, nextPage: Boolean) {
        filterMimeTypes(list, lastTime, minSize, maxSize, nextPage)
    }

    /**
     * Shows the files passing the filter values, added to the shown ones when append is true,
     * in sections when the grid adapter is in use, and closes the loading dialog.
     */
    fun filterMimeTypes(items: List<FileItem?>?, lastTime: Long?, minSize: Long?, maxSize: Long?, append: Boolean) {
        // With no adapter, the page is dropped.
        val current = adapter ?: return
        // Only entries with isFile that also match the three filter values pass.
        val filtered = items.orEmpty().filterNotNull().filter { it.isFile && it.matches(lastTime, minSize, maxSize) }
        // Appending keeps only the file rows of current.data, which drops any section rows, then
        // adds the new page. Example: 40 shown files plus 5 section rows and 20 new matches give
        // 60 files, which are then sectioned again.
        val shown = if (append) current.data.filter { it.isFile } + filtered else filtered
        // A SectionAdapter gets section rows built from the plain files, while a plain adapter
        // gets the files as they are.
        current.setList(if (current is SectionAdapter) SectionAdapter.sections(shown) else shown)
        // A sectioned grid's data also holds its section rows: the header counts the files.
        if (current is SectionAdapter && viewModel.category == "videos") {
            headerBinding.title.text = "所有视频(${shown.size})"
        }
        binding.subTitle.isEnabled = true
        loadingDialog.dismiss()
    }

    fun createAdapter(grid: Boolean): ItemAdapter {
        val itemAdapter = ItemAdapter(grid)
        // Copies edit mode from the view model, so a rebuilt adapter keeps it.
        itemAdapter.selectMode = viewModel.isEditMode
        itemAdapter.setOnItemClickListener(MimeTypesItemOpenListener(this))
        itemAdapter.setOnItemLongClickListener(MimeTypesItemLongClickListener(this))
        return itemAdapter
    }

    fun showList(items: List<FileItem>?) {
        // Always switches to a linear list and replaces the current adapter.
        binding.rv.layoutManager = LinearLayoutManager(this)
        val listAdapter = createAdapter(false)
        listAdapter.setList(items.orEmpty().filter { it.isFile })
        // A view can have only one parent, so the header is removed from the old adapter's list
        // before it is added here.
        if (viewModel.category == "videos") {
            (headerBinding.root.parent as ViewGroup?)?.removeView(headerBinding.root)
            listAdapter.addHeaderView(headerBinding.root)
        }
        adapter = listAdapter
        // The adapter is attached only here, after the header is in place.
        refreshList()
    }

    fun refreshList() {
        binding.rv.adapter = adapter
    }

    fun enterEditMode() {
        viewModel.isEditMode = true
        updateEditMode()
    }

    private fun leaveEditMode() {
        viewModel.isEditMode = false
        adapter?.data?.forEach { it.checked = false }
        updateEditMode()
    }

    private fun updateEditMode() {
        // A SectionAdapter keeps selection on its inner itemAdapter. Any other type only gets the
        // redraw.
        when (val current = adapter) {
            is ItemAdapter -> current.selectMode = viewModel.isEditMode
            is SectionAdapter -> current.itemAdapter.selectMode = viewModel.isEditMode
        }
        adapter?.notifyDataSetChanged()
        binding.deleteButton.visibility = if (viewModel.isEditMode) View.VISIBLE else View.GONE
    }

    private fun showPopup() {
        // Built once with the view model's filterItems and reused on later taps.
        if (popupWindow == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.pop_filtrate_layout, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(this)
            val filterAdapter = FilterAdapter(viewModel.filterItems)
            filterAdapter.setOnItemClickListener(MimeTypesItemClickListener(this))
            recyclerView.adapter = filterAdapter
            // The fourth argument makes the popup focusable, so back or a touch outside dismisses
            // it.
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.isOutsideTouchable = true
        }
        popupWindow?.showAsDropDown(binding.ivTopRight)
    }

    /**
     * An unknown category is shown as its own name.
     */
    private fun titleOf(category: String): String = when (category) {
        "videos" -> "视频"
        "documents", "all_documents" -> "文档"
        "APK" -> "安装包"
        "archives" -> "压缩包"
        "TXT" -> "TXT"
        "images" -> "图片"
        "audio" -> "音频"
        else -> category
    }
}
