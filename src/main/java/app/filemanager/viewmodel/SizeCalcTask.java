/*
 * Handles one scanned category in five steps: build its summary, total the item sizes, store the
 * total in the view model, post a formatted string, then refresh used space and republish the
 * categories.
 */
package app.filemanager.viewmodel;

import android.content.Context;

import app.scanner.model.FileItem;
import app.model.FileCategoryItem;
import app.log.FileSizeUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Sums the byte sizes of one scanned category and publishes the total to the view model and to
 * sizeData.
 */
public final class SizeCalcTask implements Runnable {
    public final DocumentViewModel viewModel;
    public final List<? extends FileItem> fileItems;
    public final String fileType;
    public final FileCategoryItem categoryItem;
    public final MutableLiveData<String> sizeData;
    public final Context appContext;

    public SizeCalcTask(DocumentViewModel viewModel, List<? extends FileItem> fileItems, String fileType, FileCategoryItem categoryItem, MutableLiveData<String> sizeData, Context appContext) {
        this.viewModel = viewModel;
        this.fileItems = fileItems;
        this.fileType = fileType;
        this.categoryItem = categoryItem;
        this.sizeData = sizeData;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        // A null list changes nothing, including scannedBytes and sizeData.
        if (fileItems != null) {
            // The summary is built from the raw list before any totals change, so it does not
            // depend on the byte fields set below.
            viewModel.buildSummary((List<FileItem>) fileItems, fileType, categoryItem);
            // A long sum avoids int overflow on large folders; for example, items of 100 and 250
            // bytes give 350.
            long totalBytesScanned = 0;
            int size = fileItems.size();
            for (int i = 0; i < size; i++) {
                totalBytesScanned += fileItems.get(i).size;
            }
            // A null fileType throws NullPointerException here. An unmatched type, and also
            // "videos", post no cleanable LiveData, but their bytes still count toward
            // scannedBytes.
            switch (fileType) {
                case "images":
                    viewModel.photosScannedBytes = totalBytesScanned;
                    viewModel.cleanableImagesLiveData.postValue(totalBytesScanned);
                    break;
                case "videos":
                    viewModel.videosScannedBytes = totalBytesScanned;
                    break;
                case "audio":
                    viewModel.scannedAudioBytes = totalBytesScanned;
                    viewModel.cleanableAudioLiveData.postValue(totalBytesScanned);
                    break;
                case "all_documents":
                    viewModel.documentsScannedBytes = totalBytesScanned;
                    viewModel.cleanableDocumentsLiveData.postValue(totalBytesScanned);
                    break;
                default:
                    break;
            }
            // The total is added to a shared sum rather than assigned, so running the same
            // category twice counts its bytes twice.
            viewModel.scannedBytes += totalBytesScanned;
            // postValue may be called off the main thread, and if several values are posted before
            // dispatch, observers see only the last one.
            sizeData.postValue(FileSizeUtils.formatSizeAuto(totalBytesScanned));
            viewModel.updateUsedSpace(appContext);
            viewModel.publishCategories();
        }
    }
}
