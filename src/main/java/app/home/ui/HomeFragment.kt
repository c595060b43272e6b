/*
 * Drives the file home tab. onActivityCreated wires a four-column recent-files grid and subscribes
 * observers to the view model's recent files, video count and audio count. It then either loads
 * media or shows the no-data panel, depending on what c0.a returns for the storage permissions.
 * The click listeners and Boolean callback classes share this fragment and call back into
 * loadMedia and openCategory, which maps a category string to the screen to open.
 */
package app.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.document.preview.PermissionConstants
import app.message.bus.FileCategoryViewModel
import app.message.bus.queryRecentFiles
import app.ui.click.RecentImageWithDescAdapter
import b.j.a.c0
import kotlinx.coroutines.Dispatchers
import com.aggreg.gtssuspen.R
import com.alibaba.android.arouter.launcher.ARouter
import com.gmiles.base.bean.clean.RecentFile
import com.noah.filemanager.activity.AudioListActivity
import com.noah.filemanager.activity.ImageFolderActivity
import com.noah.filemanager.activity.MimeTypesActivity
import kotlinx.coroutines.launch

/**
 * @Describe 文件主页
 */
class HomeFragment : Fragment() {

    /**
     * Tab(一)布局
     */
    private var rootView: View? = null

    /**
     * 最近访问的文件列表
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Created on first access and scoped to this fragment, so the observers, loadMedia and later
     * calls all share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[FileCategoryViewModel::class.java]
    }

    val adapter = RecentImageWithDescAdapter(arrayListOf())

    val recentFiles = mutableListOf<RecentFile>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_one_new, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView = rootView?.findViewById(R.id.rv_home_recent_files)
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and do not
        // pile up when it is recreated.
        viewModel.recentFiles.observe(viewLifecycleOwner, HomeRecentObserver(this))
        viewModel.videoCount.observe(viewLifecycleOwner, HomeVideosObserver(this))
        viewModel.audioCount.observe(viewLifecycleOwner, HomeNoDataObserver(this))
        // With no context, nothing loads and the no-data panel keeps its layout default.
        context?.let {
            if (c0.a(
                    it, PermissionConstants.storagePermissions
                )
            ) {
                loadMedia()
            } else {
                rootView?.findViewById<ConstraintLayout>(R.id.clNoData)?.visibility = View.VISIBLE
            }
        }


        rootView?.findViewById<ImageView>(R.id.ivTop)?.setOnClickListener(HomeTopClickListener(this))
        rootView?.findViewById<ConstraintLayout>(R.id.clVideo)?.setOnClickListener(HomeVideoClickListener(this))
        rootView?.findViewById<ConstraintLayout>(R.id.clAudio)?.setOnClickListener(HomeAudioClickListener(this))
        rootView?.findViewById<ConstraintLayout>(R.id.cl_home_recent_files)?.setOnClickListener(HomeRecentClickListener(this))

    }

    /**
     * The query runs in viewModelScope, so it keeps going after the view is gone and ends only
     * when the view model is cleared. The count loads need a context and are skipped without one.
     */
    fun loadMedia() {
        // Launch the recent-files job (3 entries) in the view model's scope
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.queryRecentFiles(3) }
        context?.apply {
            viewModel.loadCounts(this, "audio")
            viewModel.loadCounts(this, "videos")
        }
    }

    companion object {
        /**
         * "image_folder" and "audio" start their own activities, and "INSTALL_APK" navigates by
         * ARouter path. Any other string opens MimeTypesActivity with itself as the show_mimetype
         * extra; for example, "videos" gives show_mimetype=videos. Activity starts are skipped
         * when the fragment has no context.
         */
        fun openCategory(
            fragment: Fragment,
            category: String
        ) {
            when (category) {
                "image_folder" -> {
                    fragment.context?.apply {
                        val intent = Intent(this, ImageFolderActivity::class.java)
                        startActivity(intent)
                    }
                }

                "audio" -> {
                    fragment.context?.apply {
                        val intent = Intent(this, AudioListActivity::class.java)
                        startActivity(intent)
                    }


                }

                "INSTALL_APK" -> {
                    // Routed by path, so this case does not depend on the fragment's context.
                    ARouter.getInstance()
                        .build("/boost/app_mananger_new")
                        .navigation()
                }

                else -> {
                    val intent = Intent(
                        fragment.context, MimeTypesActivity::class.java
                    )
                    intent.putExtra("show_mimetype", category)
                    fragment.context?.apply {
                        startActivity(intent)
                    }

                }
            }
        }

        /**
         * 默认Tab索引位
         */
        const val DEFAULT_INDEX = 0
    }
}
