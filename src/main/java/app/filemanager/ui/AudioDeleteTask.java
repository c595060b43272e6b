/*
 * Runs on the UI after an audio delete pass and reports how it went. It re-enables the delete and
 * manage buttons first. A zero selection count shows a toast and leaves the list untouched.
 * Otherwise the successfully deleted items are dropped from allData and from the filter view
 * model's selectedFiles, and the count label is updated. The list is then redrawn with the view
 * model's last time and size filters.
 */
package app.filemanager.ui;

import android.widget.TextView;

import com.aggreg.gtssuspen.R;
import com.blankj.utilcode.util.ToastUtils;
import com.noah.filemanager.activity.AudioListActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AudioDeleteTask implements Runnable {

  public final AudioListActivity activity;
  public final Ref.IntRef selectedCount;
  public final ArrayList deleteSuccessData;
  public final ArrayList allData;

  @Override
  public final void run() {
    activity.binding.deleteButton.setEnabled(true);
    activity.binding.manageButton.setEnabled(true);
    // selectedCount counts checked items, not deletions, so zero means nothing was chosen. Any
    // other count leads to a redraw.
    if (selectedCount.element == 0) {
      ToastUtils.showShort("\u8bf7\u9009\u62e9\u9700\u8981\u5220\u9664\u7684\u6587\u4ef6");
    } else {
      if (!deleteSuccessData.isEmpty()) {
        ToastUtils.showShort(deleteSuccessData.size() + "\u4e2a\u6587\u4ef6\u5220\u9664\u6210\u529f");
        // removeAll matches by equals, so the same FileItem objects the caller collected are
        // removed. For example, 5 items with 2 deleted leave 3.
        allData.removeAll(deleteSuccessData);
        List<FileItem> files = activity.filterViewModel().selectedFiles;
        if (files != null) {
          files.removeAll(deleteSuccessData);
        }
        TextView view = (TextView) activity.findViewById(R.id.tv_list_size);
        if (view != null) {
          view.setText(Intrinsics.stringPlus("\u6240\u6709\u97f3\u9891", Integer.valueOf(allData.size())));
        }
      } else {
        ToastUtils.showShort("\u6587\u4ef6\u5220\u9664\u5931\u8d25");
      }
      // This runs for both the success and the failure outcome. On failure allData is unchanged
      // and is simply redisplayed.
      activity.showFiles(allData, activity.filterViewModel().lastTime, activity.filterViewModel().minSize, activity.filterViewModel().maxSize);
    }
  }

  public AudioDeleteTask(AudioListActivity activity, Ref.IntRef selectedCount, ArrayList deleteSuccessData, ArrayList allData) {
    this.activity = activity;
    this.selectedCount = selectedCount;
    this.deleteSuccessData = deleteSuccessData;
    this.allData = allData;
  }
}
