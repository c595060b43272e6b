/*
 * Applies the results of MediaScanTask's delete pass on the main thread. It takes the count of
 * checked items, the items whose delete succeeded and the adapter's full data list. It shows a
 * toast, prunes the deleted items from both allData and the view model's files list, refreshes the
 * category's count label and redraws the list. The delete and manage buttons are re-enabled
 * whatever the outcome.
 */
package app.filemanager.ui;

import android.widget.TextView;

import com.aggreg.gtssuspen.R;
import com.blankj.utilcode.util.ToastUtils;
import com.noah.filemanager.activity.MimeTypesActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.TitleBinding;
import app.filemanager.viewmodel.FileListViewModel;
import app.common.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MimeTypesDeleteTask implements Runnable {

  public final MimeTypesActivity activity;
  public final Ref.IntRef selectedCount;
  public final ArrayList deleteSuccessData;
  public final ArrayList allData;

  @Override
  public final void run() {
    activity.binding.deleteButton.setEnabled(true);
    activity.binding.manageButton.setEnabled(true);
    // selectedCount counts selected items, not successful deletes; zero means nothing was
    // picked.
    if (selectedCount.element == 0) {
      ToastUtils.showShort("\u8bf7\u9009\u62e9\u9700\u8981\u5220\u9664\u7684\u6587\u4ef6");
    } else {
      if (!deleteSuccessData.isEmpty()) {
        ToastUtils.showShort(deleteSuccessData.size() + "\u4e2a\u6587\u4ef6\u5220\u9664\u6210\u529f");
        // removeAll matches by equals, so the very FileItem objects taken from the adapter data
        // are removed. For example, 3 checked with 2 deleted shrinks allData by 2.
        allData.removeAll(deleteSuccessData);
        List<FileItem> files = activity.fileListViewModel().files;
        if (files != null) {
          // Pruning the view model's list as well keeps later filtering or sorting from showing
          // removed files again.
          files.removeAll(deleteSuccessData);
        }
      } else {
        // Here every checked delete failed. allData is left as is and is still redrawn below.
        ToastUtils.showShort("\u6587\u4ef6\u5220\u9664\u5931\u8d25");
      }
      // The count label depends on category: videos use the header's count text, audio uses
      // tv_list_size, other types keep their label.
      String category = activity.fileListViewModel().category;
      boolean isVideos = Intrinsics.areEqual(category, "videos");
      Long none = null;
      TextView view;
      String text;
      if (isVideos) {
        TitleBinding header = activity.getHeaderBinding();
        if (header == null) {
          view = null;
        } else {
          view = header.title;
        }
        text = "\u6240\u6709\u89c6\u9891(" + Integer.valueOf(allData.size()) + ')';
        view.setText(text);
      } else if (Intrinsics.areEqual(category, "audio")) {
        view = (TextView) activity.findViewById(R.id.tv_list_size);
        if (view != null) {
          text = Intrinsics.stringPlus("\u6240\u6709\u97f3\u9891", allData.size());
          view.setText(text);
        }
      }
      // Each view model read is null-guarded, and a null view model passes null filters to
      // showFiles.
      FileListViewModel viewModel = activity.fileListViewModel();
      Long lastTime = viewModel == null ? null : viewModel.lastQueryTime;
      FileListViewModel viewModel2 = activity.fileListViewModel();
      Long minSize = viewModel2 == null ? null : viewModel2.minSize;
      FileListViewModel viewModel3 = activity.fileListViewModel();
      // false marks this as a full redraw rather than a later page.
      activity.showFiles(allData, lastTime, minSize, viewModel3 != null ? viewModel3.maxSize : none, false);
    }
  }

  public MimeTypesDeleteTask(MimeTypesActivity activity, Ref.IntRef selectedCount, ArrayList deleteSuccessData, ArrayList allData) {
    this.activity = activity;
    this.selectedCount = selectedCount;
    this.deleteSuccessData = deleteSuccessData;
    this.allData = allData;
  }
}
