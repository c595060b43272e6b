package app.filemanager.ui;

import com.noah.filemanager.activity.RecentFilesActivity;

import app.base.adapter.QuickAdapter;

/**
 * Item click listener bound to one RecentFilesActivity.
 */
public final class RecentFilesItemListener implements QuickAdapter.OnItemClickListener {

  public final RecentFilesActivity activity;

  public RecentFilesItemListener(RecentFilesActivity activity) {
    this.activity = activity;
  }
}
