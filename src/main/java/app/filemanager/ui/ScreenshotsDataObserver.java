/*
 * Feeds screenshot pages into a ScreenshotsPictureListActivity's adapter and drives its load-more
 * state. An empty page after data already exists ends load-more. Any other page completes the
 * load, replaces the list when the view model's page is 0 and appends it otherwise. The select
 * button is shown only when that page is non-empty.
 */
package app.filemanager.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.noah.filemanager.activity.ScreenshotsPictureListActivity;

import java.util.List;

public final class ScreenshotsDataObserver implements Observer {

  public final ScreenshotsPictureListActivity activity;

  @Override
  public final void onChanged(Object obj) {
    List list = (List) obj;
    // When the adapter is empty, an empty page skips this branch. It then sets an empty list and
    // hides the button.
    if (activity.getAdapter().getData().size() > 0 && list.size() <= 0) {
      activity.getAdapter().getLoadMoreModule().loadMoreEnd(false);
    } else {
      activity.getAdapter().getLoadMoreModule().loadMoreComplete();
      if (activity.getViewModel().page == 0) {
        activity.getAdapter().setList(list);
      } else {
        activity.getAdapter().addData(list);
      }
      boolean notEmpty = !list.isEmpty();
      TextView selectButton = activity.binding.txtPhoneFull;
      if (notEmpty) {
        selectButton.setVisibility(View.VISIBLE);
      } else {
        selectButton.setVisibility(View.GONE);
      }
    }
  }

  public ScreenshotsDataObserver(ScreenshotsPictureListActivity activity) {
    this.activity = activity;
  }
}
