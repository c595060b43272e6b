package app.filemanager.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gmiles.base.bean.clean.RecentFile;
import com.noah.filemanager.activity.RecentFilesActivity;

import app.storage.StorageUtils;

/**
 * Item click listener bound to one RecentFilesActivity.
 * A row opens its file, a row's image (sent on by ItemChildClickBridge with the image adapter)
 * opens that image.
 */
public final class RecentFilesItemListener implements OnItemClickListener {

  public final RecentFilesActivity activity;

  public RecentFilesItemListener(RecentFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Object item = adapter.getItem(position);
    String path = item instanceof RecentFile ? ((RecentFile) item).getFilePath() : (String) item;
    StorageUtils.openFile(activity, path, false, 0, false, 12);
  }
}
