/*
 * Lists folders that contain images and fills the list off the main thread. initView wires the
 * back button, a FolderListAdapter on a linear list, and the loading dialog. initData shows the
 * dialog and starts ImageFolderScanTask on a new thread, passing it this activity and an
 * ImageListUpdateAction.
 */
package com.noah.filemanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aggreg.gtssuspen.R;

import app.base.activity.ViewBindingActivity;
import app.binding.ListPanelBinding;
import app.filemanager.ui.ImageFolderFinishListener;
import app.filemanager.ui.ImageListUpdateAction;
import app.listener.FolderListAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.folder.ImageFolderScanTask;

/**
 * Image folders: one row per folder holding images, with its image count; a row opens the
 * folder's images.
 */
public class ImageFolderActivity extends ViewBindingActivity<ListPanelBinding> {
    /**
     * Created in initView and shown in initData, so initView must run first.
     */
    public LoadingDialog loadingDialog;
    public FolderListAdapter folderAdapter;

    @Override
    public ListPanelBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent. The root must be a RelativeLayout, or the cast below throws.
        View root = layoutInflater.inflate(R.layout.activity_image_folder, null, false);
        // Arguments follow ListPanelBinding's constructor order. An id missing from the layout
        // passes null in its place.
        return new ListPanelBinding((RelativeLayout) root, root.findViewById(R.id.empty_view),
                root.findViewById(R.id.fl_content), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.ll_title), root.findViewById(R.id.rl_top),
                root.findViewById(R.id.rv), root.findViewById(R.id.tv_sub_title),
                root.findViewById(R.id.tv_title));
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(new ImageFolderFinishListener(this));
        folderAdapter = new FolderListAdapter(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(folderAdapter);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // A plain thread, not tied to the lifecycle, so the scan keeps running even if the
        // activity finishes first.
        new Thread(new ImageFolderScanTask(this, new ImageListUpdateAction(this))).start();
    }
}
