/*
 * Click listener that finishes the ImageFolderActivity passed to its constructor, closing that
 * screen on any click it receives.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.ImageFolderActivity;

public final class ImageFolderFinishListener implements View.OnClickListener {

  public final ImageFolderActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public ImageFolderFinishListener(ImageFolderActivity activity) {
    this.activity = activity;
  }
}
