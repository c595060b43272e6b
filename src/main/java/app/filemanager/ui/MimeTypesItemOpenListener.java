/*
 * Opens the tapped file of a MimeTypesActivity list through StorageUtils.openFile, using the
 * item's path.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.storage.StorageUtils;
import app.common.model.FileItem;

public final class MimeTypesItemOpenListener implements OnItemClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
    // Positions past the last index are ignored. For example, with 5 items, position 5 fails 5 <=
    // 4 and nothing opens.
    if (position <= quickAdapter.getData().size() - 1) {
      BaseQuickAdapter adapter = activity.adapter;
      FileItem item = adapter == null ? null : (FileItem) adapter.getItem(position);
      if (item != null) {
        String path = item.path;
        if (path == null) {
          // A null path is passed on as an empty string.
          path = "";
        }
        StorageUtils.openFile(activity, path, false, 0, false, 12);
      }
    }
  }

  public MimeTypesItemOpenListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
