/*
 * Shows each message posted for a ScreenshotsPictureListActivity as a short toast, then puts the
 * clean button back to its fixed label and re-enables it.
 */
package app.filemanager.ui;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.noah.filemanager.activity.ScreenshotsPictureListActivity;

public final class ScreenshotsMessageObserver implements Observer {

  public final ScreenshotsPictureListActivity activity;

  @Override
  public final void onChanged(Object obj) {
    String message = (String) obj;
    ToastUtils.showShort(message);
    activity.binding.btnClean.setText("\u5220\u9664");
    activity.binding.btnClean.setEnabled(true);
  }

  /**
   * Constructor storing the activity whose button is reset.
   */
  public ScreenshotsMessageObserver(ScreenshotsPictureListActivity activity) {
    this.activity = activity;
  }
}
