/*
 * Shows screenshots in a four-column grid backed by SmartPictureViewModel. initData gets the view
 * model, observes its screenshots and message data, and loads type 3000. Further pages come
 * through ScreenshotsLoadMoreListener. Selection lives on each FileItem. Delete gathers the
 * selected items, empties the grid and asks the view model to delete them with the same type.
 */
package com.noah.filemanager.activity;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.base.activity.ViewBindingActivity;
import app.binding.ButtonPanelBinding;
import app.filemanager.ui.ScreenshotsDataObserver;
import app.filemanager.ui.ScreenshotsLoadMoreListener;
import app.filemanager.ui.ScreenshotsMessageObserver;
import app.filemanager.ui.ScreenshotsPictureAdapter;
import app.filemanager.viewmodel.SmartPictureViewModel;
import app.storage.model.FileItem;

/**
 * Screenshots page by page; a tap selects, the select button selects all or none, delete removes
 * the selected ones.
 */
public final class ScreenshotsPictureListActivity extends ViewBindingActivity<ButtonPanelBinding> {
    /**
     * Null until initData runs.
     */
    private SmartPictureViewModel viewModel;
    private ScreenshotsPictureAdapter adapter;

    public SmartPictureViewModel getViewModel() {
        return viewModel;
    }

    public ScreenshotsPictureAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ButtonPanelBinding inflateBinding(LayoutInflater layoutInflater) {
        return ButtonPanelBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        binding.ivClose.setOnClickListener(v -> finish());
        adapter = new ScreenshotsPictureAdapter();
        binding.rv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rv.setAdapter(adapter);
        // Wired before any data arrives, so reaching the end of the grid can ask for the next
        // page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ScreenshotsLoadMoreListener(this));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Toggles only the tapped item and redraws only that position.
            FileItem item = adapter.getItem(position);
            item.setSelected(!item.getSelected());
            adapter.notifyItemChanged(position);
        });
        binding.txtPhoneFull.setOnClickListener(v -> {
            // selectAll ends true if any item is unselected. With 10 items and 3 selected, all 10
            // become selected. With all 10 selected, all become unselected. An empty list changes
            // nothing.
            boolean selectAll = false;
            for (FileItem item : adapter.getData()) {
                selectAll |= !item.getSelected();
            }
            for (FileItem item : adapter.getData()) {
                item.setSelected(selectAll);
            }
            adapter.notifyDataSetChanged();
        });
        binding.btnClean.setOnClickListener(v -> {
            // Gathered before setList(null) clears the adapter's data.
            List<FileItem> selected = new ArrayList<>();
            for (FileItem item : adapter.getData()) {
                if (item.getSelected()) {
                    selected.add(item);
                }
            }
            binding.btnClean.setText("删除中");
            binding.btnClean.setEnabled(false);
            // The grid empties at once and the button stays disabled here. New content comes
            // through the observers.
            adapter.setList(null);
            // 3000 is the same type passed to loadData.
            viewModel.delete(selected, 3000);
        });
    }

    @Override
    public void initData() {
        // ViewModelProvider returns the same instance after recreation, so loaded pages and
        // pending work are kept.
        viewModel = new ViewModelProvider(this).get(SmartPictureViewModel.class);
        viewModel.screenshots.observe(this, new ScreenshotsDataObserver(this));
        viewModel.message.observe(this, new ScreenshotsMessageObserver(this));
        viewModel.loadData(3000);
    }
}
