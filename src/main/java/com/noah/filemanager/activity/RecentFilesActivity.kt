/*
 * Shows recent files and image folders from RecentFilesViewModel. initView attaches an adapter
 * that starts empty and its tap listener. initData observes recentFiles through
 * RecentFilesDataObserver, then runs queryRecentFiles in the view model's scope on the IO
 * dispatcher. That scope survives configuration changes and is cancelled when the view model is
 * cleared.
 */
package com.noah.filemanager.activity

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.activity.ViewBindingActivity
import app.binding.ContentBinding
import app.filemanager.ui.RecentFilesBackListener
import app.filemanager.ui.RecentFilesDataObserver
import app.filemanager.ui.RecentFilesItemListener
import app.message.bus.RecentFilesViewModel
import app.message.bus.queryRecentFiles
import app.ui.click.RecentFileAdapter
import com.gmiles.base.bean.clean.RecentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Recent files screen: last month's files, one row per image folder, or the empty layout.
 */
class RecentFilesActivity : ViewBindingActivity<ContentBinding>() {

    /**
     * Kept apart from the adapter's own list, and both start empty.
     */
    @JvmField
    val files = mutableListOf<RecentFile>()

    @JvmField
    val adapter = RecentFileAdapter(mutableListOf())

    private val viewModel by lazy {
        ViewModelProvider(this)[RecentFilesViewModel::class.java]
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ContentBinding = ContentBinding.inflate(layoutInflater)

    override fun initView() {
        binding.imageView5.setOnClickListener(RecentFilesBackListener(this))
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        // Taps are handled by RecentFilesItemListener, which is given this activity.
        adapter.setOnItemClickListener(RecentFilesItemListener(this))
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle, so a result posted while the activity
        // is stopped arrives when it returns.
        viewModel.recentFiles.observe(this, RecentFilesDataObserver(this))
        // The query runs off the main thread. Its result comes back only through recentFiles.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.queryRecentFiles() }
    }
}
