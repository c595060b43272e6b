/*
 * Runs one picture scan when the screen starts and sends its three LiveData results to observers
 * built around this activity: the similar summary, the same summary and the screenshot state. A
 * click on a panel opens the matching list screen. Similar and same both open
 * SmartPictureListActivity and differ only in the title string passed as EXTRA_PICTURE_TYPE, which
 * that screen also turns into its image type.
 */
package com.noah.filemanager.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.base.activity.ViewBindingActivity;
import app.filemanager.binding.ActivitySmartPictureBinding;
import app.filemanager.ui.SamePictureObserver;
import app.filemanager.ui.ScreenshotsPictureObserver;
import app.filemanager.ui.SimilarPictureObserver;
import app.filemanager.viewmodel.SmartPictureViewModel;

/**
 * Smart picture scan: similar, same and screenshots panels. A panel with results opens its list.
 */
public final class SmartPictureActivity extends ViewBindingActivity<ActivitySmartPictureBinding> implements View.OnClickListener {

    @Override
    public ActivitySmartPictureBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivitySmartPictureBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        SmartPictureViewModel viewModel = new ViewModelProvider(this).get(SmartPictureViewModel.class);
        viewModel.similarSummary.observe(this, new SimilarPictureObserver(this));
        viewModel.sameSummary.observe(this, new SamePictureObserver(this));
        viewModel.stateLiveData.observe(this, new ScreenshotsPictureObserver(this));
        viewModel.scan();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.clPictureSimilar) {
            // The string must equal the one SmartPictureListActivity.imageType compares against,
            // because any other text makes that screen load image type 2000.
            startActivity(new Intent(this, SmartPictureListActivity.class).putExtra(SmartPictureListActivity.EXTRA_PICTURE_TYPE, "相似图片"));
        } else if (view == binding.clPictureSame) {
            startActivity(new Intent(this, SmartPictureListActivity.class).putExtra(SmartPictureListActivity.EXTRA_PICTURE_TYPE, "重复图片"));
        } else if (view == binding.clPictureScreenshots) {
            startActivity(new Intent(this, ScreenshotsPictureListActivity.class));
        }
    }
}
