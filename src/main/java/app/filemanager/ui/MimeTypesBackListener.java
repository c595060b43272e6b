/*
 * Click listener that finishes the MimeTypesActivity passed to its constructor, closing that
 * screen on any click it receives.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

public final class MimeTypesBackListener implements View.OnClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public MimeTypesBackListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
