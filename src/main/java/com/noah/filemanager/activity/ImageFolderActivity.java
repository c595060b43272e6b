package com.noah.filemanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;
import com.gmiles.base.view.MediaEmptyView;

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
    public LoadingDialog loadingDialog;
    public FolderListAdapter folderAdapter;

    @Override
    public ListPanelBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_image_folder, null, false);
        return new ListPanelBinding((RelativeLayout) root, (MediaEmptyView) root.findViewById(R.id.empty_view),
                (FrameLayout) root.findViewById(R.id.fl_content), (ImageView) root.findViewById(R.id.iv_back),
                (LinearLayout) root.findViewById(R.id.ll_title), (RelativeLayout) root.findViewById(R.id.rl_top),
                (RecyclerView) root.findViewById(R.id.rv), (TextView) root.findViewById(R.id.tv_sub_title),
                (TextView) root.findViewById(R.id.tv_title));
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
        new Thread(new ImageFolderScanTask(this, new ImageListUpdateAction(this))).start();
    }
}
