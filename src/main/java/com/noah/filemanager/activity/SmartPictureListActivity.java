/*
 * Lists one kind of grouped pictures, chosen by the title string in the launch intent, with
 * paging, a keep-best checkbox and a delete button. initView builds the adapter and listeners.
 * initData then creates the view model, hooks its selected groups and messages to observers, and
 * loads the first data. The listeners and observers reach the view model and adapter through this
 * activity's getters. The title string also picks the image type, 1000 or 2000, and the same type
 * is used for both loading and deleting.
 */
package com.noah.filemanager.activity;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.base.activity.ViewBindingActivity;
import app.binding.CheckablePanelBinding;
import app.filemanager.ui.SmartPictureCheckedListener;
import app.filemanager.ui.SmartPictureDeleteObserver;
import app.filemanager.ui.SmartPictureListAdapter;
import app.filemanager.ui.SmartPictureListDataObserver;
import app.filemanager.ui.SmartPictureListLoadMoreListener;
import app.filemanager.viewmodel.SmartPictureViewModel;

/**
 * Similar ("相似图片") or same ("重复图片") pictures in groups, with keep-best and delete.
 */
public final class SmartPictureListActivity extends ViewBindingActivity<CheckablePanelBinding> {
    public static final String EXTRA_PICTURE_TYPE = "pictureType";

    public String pictureType;
    private SmartPictureViewModel viewModel;
    private SmartPictureListAdapter adapter;

    public SmartPictureViewModel getViewModel() {
        return viewModel;
    }

    public SmartPictureListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public CheckablePanelBinding inflateBinding(LayoutInflater layoutInflater) {
        return CheckablePanelBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        pictureType = getIntent().getStringExtra(EXTRA_PICTURE_TYPE);
        binding.tvTitle.setText(pictureType);
        binding.ivClose.setOnClickListener(v -> finish());
        adapter = new SmartPictureListAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new SmartPictureListLoadMoreListener(this));
        // The box is checked before the listener is attached, so this starting state raises no
        // checked-change callback.
        binding.checkBox.setChecked(true);
        binding.checkBox.setOnCheckedChangeListener(new SmartPictureCheckedListener(this));
        binding.btnDelete.setOnClickListener(v -> {
            binding.btnDelete.setText("删除中");
            binding.btnDelete.setEnabled(false);
            // Empties the shown list at once. bestSelected is copied so the delete works on the
            // selection as it stood at the click.
            adapter.setList(null);
            viewModel.delete(new ArrayList<>(viewModel.bestSelected), imageType());
        });
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(SmartPictureViewModel.class);
        // With keep-best off a new page shows unselected like the rest, so nothing is selected.
        viewModel.selectedGroups.observe(this, groups -> {
            // Reads the adapter built in initView, so initView must have run before any selected
            // groups arrive.
            if (!adapter.keepBest) {
                viewModel.selectedCount = 0;
            }
        });
        viewModel.selectedGroups.observe(this, new SmartPictureListDataObserver(this));
        viewModel.message.observe(this, new SmartPictureDeleteObserver(this));
        viewModel.loadData(imageType());
    }

    private int imageType() {
        // A missing or unknown extra gives null or other text here, and both fall through to 2000.
        return "相似图片".equals(pictureType) ? 1000 : 2000;
    }
}
