/*
 * Click listener that finishes the RecentFilesActivity passed to its constructor, closing that
 * screen on any click it receives.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.RecentFilesActivity;

public final class RecentFilesBackListener implements View.OnClickListener {

  public final RecentFilesActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public RecentFilesBackListener(RecentFilesActivity activity) {
    this.activity = activity;
  }
}
