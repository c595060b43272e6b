/*
 * Builds the documents page: a storage line and bar, a list of file categories, size texts per
 * kind, and a list of installed apps. onCreate hooks one main-thread handler, which holds this
 * fragment by a soft reference, to the app manager's registry for seven message codes. initView
 * then wires the adapters and LiveData observers, and initData either starts loadData or asks for
 * storage access. loadData launches the image, video, audio, document and app scans. Their results
 * come back through the view model's LiveData, this fragment's size LiveData, and registry
 * messages that end in updateAppList.
 */
package com.noah.filemanager.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.appmanager.AppInfoLoader
import app.appmanager.AppManager
import app.base.fragment.ViewBindingFragment
import app.binding.StatsBinding
import app.docs.MessageHandler
import app.docs.WritePermissionCallback
import app.docs.ZFileInitializer
import app.document.preview.PermissionConstants
import app.filemanager.viewmodel.DocumentViewModel
import app.filemanager.viewmodel.ImageSizeCalculator
import app.filemanager.viewmodel.RefreshDataContinuation
import app.home.ui.HomeFragment
import app.location.dialog.LocationAskDialog
import app.log.FileSizeUtils
import app.log.InterProcessKv
import app.model.FileCategoryItem
import app.scanner.task.ImageScanTask
import b.j.a.c0
import com.aggreg.gtssuspen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gmiles.base.bean.appinfo.AppInfoBean
import java.lang.ref.SoftReference

/**
 * @Describe 文档页：存储空间、分类统计与已安装应用
 */
class DocumentFragment : ViewBindingFragment<StatsBinding>() {

    var viewModel: DocumentViewModel? = null

    var appAdapter: BaseQuickAdapter<AppInfoBean?, BaseViewHolder>? = null

    /**
     * Shows each category's icon, title and description. The whole list is replaced from the view
     * model's itemsLiveData.
     */
    val categoryAdapter = object : BaseQuickAdapter<FileCategoryItem, BaseViewHolder>(R.layout.item_document_category) {
        override fun convert(holder: BaseViewHolder, item: FileCategoryItem) {
            holder.setImageResource(R.id.iv_icon, item.icon)
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_desc, item.description)
        }
    }

    /**
     * Receives the app manager's messages on the main thread for as long as this fragment lives.
     */
    val messageHandler = MessageHandler(Looper.getMainLooper())

    /**
     * Each one is handed to a category scan in loadData as the place where that scan's size text
     * lands.
     */
    val videoSizeText = MutableLiveData<String>()
    val audioSizeText = MutableLiveData<String>()
    val documentSizeText = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The soft reference lets the handler reach this fragment without being the thing that
        // keeps it alive.
        messageHandler.fragmentRef = SoftReference(this)
        val registry = AppManager.get(requireContext()).registry
        // The same handler is registered once per code, so any of these seven messages reaches it.
        for (what in intArrayOf(20101, 20111, 20200, 20201, 20202, 20601, 20801)) {
            registry.register(what, messageHandler)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): StatsBinding {
        return StatsBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun initView() {
        val vm = ViewModelProvider(this)[DocumentViewModel::class.java]
        viewModel = vm
        binding.rvRecentFile.layoutManager = LinearLayoutManager(context)
        binding.rvRecentFile.adapter = categoryAdapter
        // A tap opens the tapped row's category type through HomeFragment, with this fragment as
        // the host.
        categoryAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            HomeFragment.openCategory(this, categoryAdapter.getItem(position).type)
        })
        val apps = object : BaseQuickAdapter<AppInfoBean?, BaseViewHolder>(R.layout.item_document_app) {
            override fun convert(holder: BaseViewHolder, item: AppInfoBean?) {
                holder.setText(R.id.tv_app_name, item?.appName)
                // A null item shows a null name and a size formatted from 0.
                holder.setText(R.id.tv_app_size, FileSizeUtils.formatSizeAuto(item?.appSize ?: 0L))
            }
        }
        appAdapter = apps
        // rvApps is nullable in the binding. When it is absent, the adapter still exists and
        // updateAppList fills a list that is never attached.
        binding.rvApps?.layoutManager = LinearLayoutManager(context)
        binding.rvApps?.adapter = apps

        vm.itemsLiveData.observe(viewLifecycleOwner) { categoryAdapter.setList(it) }
        vm.usedSizeText.observe(viewLifecycleOwner) { used ->
            binding.tvSpace.text = getString(
                R.string.documents_space_format,
                FileSizeUtils.formatSizeAuto(vm.systemTotalBytes),
                FileSizeUtils.formatSizeAuto(vm.systemFreeBytes),
                used
            )
            // The bar gets the raw byte counts, read from the view model whenever the used text
            // changes, and clamps the share itself.
            binding.spaceView.setSpace(vm.usedBytes, vm.systemTotalBytes)
        }
        vm.scanSizeText.observe(viewLifecycleOwner) { binding.cvPic.description.text = it }
        videoSizeText.observe(viewLifecycleOwner) { binding.cvBigVideo.description.text = it }
        documentSizeText.observe(viewLifecycleOwner) { binding.cvDocuments.description.text = it }
    }

    /**
     * Without storage permission the ask dialog is shown once; its confirm requests the
     * permission.
     */
    override fun initData() {
        // Categories are published before any permission check, so the list shows even when no
        // scan can run.
        viewModel?.publishCategories()
        val ctx = context ?: return
        // When c0.a returns true for the storage permissions, the scans start at once. Otherwise
        // the dialog shows only while the stored flag is still false, and nothing here sets that
        // flag.
        if (c0.a(ctx, PermissionConstants.storagePermissions)) {
            loadData()
        } else if (!InterProcessKv.getBoolean("nature_request_write_permission", false)) {
            val dialog = LocationAskDialog(requireActivity())
            dialog.callback = WritePermissionCallback(this)
            dialog.show()
        }
    }

    /**
     * Rescans storage: images by folder, then videos, audio and documents, then the installed
     * apps (their totals arrive as 20101 and 20111).
     */
    fun loadData() {
        val ctx = context ?: return
        val vm = viewModel ?: return
        // Each scan below takes the context captured here. A fragment without a context or without
        // a view model starts none of them.
        RefreshDataContinuation(vm, ctx).invoke()
        // The image scan is started for these four extensions only.
        ImageScanTask(ctx, ImageSizeCalculator(vm, ctx)).start(arrayOf("png", "jpeg", "jpg", "gif"))
        vm.startCategoryScan("videos", ctx, videoSizeText, vm.videoCategory, {}, 0)
        vm.startCategoryScan("audio", ctx, audioSizeText, vm.audioCategory, {}, 0)
        vm.startCategoryScan("all_documents", ctx, documentSizeText, vm.documentCategory, {}, 0)
        val manager = AppManager.get(ctx)
        manager.runTask(AppInfoLoader(manager, true, true, false, false), false)
    }

    fun updateAppList(list: ArrayList<AppInfoBean?>) {
        appAdapter?.setList(list)
    }

    fun requestStoragePermission() {
        requestPermissions(PermissionConstants.storagePermissions, REQUEST_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() is true on an empty array, as happens when a request is cancelled, so isNotEmpty
        // keeps that case from starting the scans.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            loadData()
            b.p.a.a.Q3(this, ZFileInitializer(this))
        }
    }

    companion object {
        /**
         * This code is matched in onRequestPermissionsResult, and results for any other code start
         * nothing here.
         */
        const val REQUEST_STORAGE = 20300

        /**
         * 20200 and 20202 carry a changed app list: the shown list takes it.
         */
        fun handleMessageResult(fragment: DocumentFragment, msg: Message) {
            (msg.obj as? ArrayList<AppInfoBean?>)?.let {
                // Reached only when msg.obj is an ArrayList. Any other obj, or null, leaves the
                // shown list as it is.
                fragment.updateAppList(it)
            }
        }

        /**
         * 默认Tab索引位
         */
        const val DEFAULT_INDEX = 1
    }
}
