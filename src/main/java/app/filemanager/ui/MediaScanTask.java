package app.filemanager.ui;

import android.content.Intent;
import android.net.Uri;

import com.noah.filemanager.activity.MimeTypesActivity;

import java.io.File;
import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.concurrent.ThreadUtils;
import app.util.FileUtils;
import app.common.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Deletes every selected file, then posts the results to MimeTypesDeleteTask via
 * ThreadUtils.runOnMainThread.
 */
public final class MediaScanTask implements Runnable {

  public final MimeTypesActivity activity;

  @Override
  public final void run() {
    Ref.IntRef selectedCount = new Ref.IntRef();
    BaseQuickAdapter adapter = activity.adapter;
    ArrayList<FileItem> data = adapter == null ? null : (ArrayList<FileItem>) adapter.getData();
    if (data != null) {
      ArrayList deleted = new ArrayList();
      int size = data.size();
      for (int i = 0; i < size; i++) {
        // checked may be null; only Boolean.TRUE counts as selected.
        if (Intrinsics.areEqual(((FileItem) data.get(i)).checked, Boolean.TRUE)) {
          selectedCount.element++;
          boolean success = FileUtils.delete(new File(((FileItem) data.get(i)).path));
          // ask the media scanner to refresh the entry for the removed file
          Uri uri = Uri.parse(Intrinsics.stringPlus("file://", ((FileItem) data.get(i)).path));
          // The scan is broadcast whether or not the delete worked.
          Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
          intent.setData(uri);
          activity.sendBroadcast(intent);
          // Only successful deletes are passed on, while selectedCount counts every selected
          // item.
          if (success) {
            deleted.add(data.get(i));
          }
        }
      }
      ThreadUtils.runOnMainThread(new MimeTypesDeleteTask(activity, selectedCount, deleted, data));
    }
  }

  public MediaScanTask(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
