package app.filemanager.ui;

import android.app.Activity;
import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

/**
 * Click handler that finishes the MimeTypesActivity it was built with.
 */
public final class MimeTypesBackListener implements View.OnClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    activity.finish();
  }

  public MimeTypesBackListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
