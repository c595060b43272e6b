package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

import app.base.adapter.QuickAdapter;
import app.storage.StorageUtils;
import app.common.model.FileItem;

public final class MimeTypesItemOpenListener implements QuickAdapter.OnItemChildClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final void onItemChildClick(QuickAdapter quickAdapter, View view, int position) {
    MimeTypesActivity mimeTypesActivity = this.activity;
    // Positions past the last index are ignored; with 3 items only 0 to 2 open a file.
    if (position <= quickAdapter.data.size() - 1) {
      QuickAdapter adapter = mimeTypesActivity.adapter;
      FileItem item = adapter == null ? null : (FileItem) adapter.getItem(position);
      if (item != null) {
        String path = item.path;
        if (path == null) {
          path = "";
        }
        // A null path is opened as an empty string rather than skipped.
        StorageUtils.openFile(mimeTypesActivity, path, false, 0, false, 12);
      }
    }
  }

  public MimeTypesItemOpenListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
