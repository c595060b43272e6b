/*
 * Pushes each new recent-files list into a RecentFilesActivity. It replaces the activity's own
 * files list, hands the list to the adapter and shows the no-data view only when the list is
 * empty.
 */
package app.filemanager.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.noah.filemanager.activity.RecentFilesActivity;

import java.util.List;

public final class RecentFilesDataObserver implements Observer {

  public final RecentFilesActivity activity;

  @Override
  public final void onChanged(Object obj) {
    List list = (List) obj;
    // Clearing before addAll makes activity.files a copy of exactly this result, with no leftovers
    // from the previous list.
    activity.files.clear();
    List files = activity.files;
    files.addAll(list);
    activity.adapter.setList(list);
    activity.binding.ivBackNoData.getRoot().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
  }

  public RecentFilesDataObserver(RecentFilesActivity activity) {
    this.activity = activity;
  }
}
