/*
 * Handles each page of files delivered for a MimeTypesActivity. It dismisses the loading dialog,
 * re-enables the manage button and, for the videos category, puts the page's count in the header
 * title. The page is sorted by the view model's sort order and passed to showFiles. A full page
 * triggers loadMore, so paging continues until a short page arrives.
 */
package app.filemanager.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.noah.filemanager.activity.MimeTypesActivity;

import java.util.List;

import app.filemanager.enums.FileRepository;
import app.util.CollectionsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MimeTypesDataObserver implements Observer {

  public final MimeTypesActivity activity;

  @Override
  public final void onChanged(Object obj) {
    List list = (List) obj;
    activity.getLoadingDialog().dismiss();
    TextView manageButton = activity.binding.manageButton;
    manageButton.setEnabled(true);
    if (Intrinsics.areEqual(activity.fileListViewModel().category, "videos")) {
      String text = "\u6240\u6709\u89c6\u9891(" + list.size() + ')';
      activity.getHeaderBinding().title.setText(text);
    }
    FileRepository sortOrder = activity.fileListViewModel().sortOrder;
    int sortCase;
    if (sortOrder == null) {
      // A null sort order gives -1, which matches no branch below, so the list keeps its load
      // order.
      sortCase = -1;
    } else {
      // Sort cases: 1 by time, 2 by length, 3 by name; no sort type or any other case keeps load
      // order.
      sortCase = sortOrder == FileRepository.Date ? 1 : sortOrder == FileRepository.Size ? 2 : 3;
    }
    if (sortCase != 1) {
      if (sortCase != 2) {
        if (sortCase == 3 && list != null) {
          CollectionsUtils.sortWith(list, ItemNameComparator.INSTANCE);
        }
      } else if (list != null) {
        CollectionsUtils.sortWith(list, ItemKeyComparator.INSTANCE);
      }
    } else if (list != null) {
      CollectionsUtils.sortWith(list, ItemTimeComparator.INSTANCE);
    }
    // The last argument is true only when pageIndex is above 0, which tells showFiles this is not
    // the first page.
    activity.showFiles(list, activity.fileListViewModel().lastQueryTime, activity.fileListViewModel().minSize, activity.fileListViewModel().maxSize, activity.fileListViewModel().pageIndex > 0);
    // a full page means more may follow
    if (list.size() >= activity.fileListViewModel().pageSize) {
      activity.fileListViewModel().loadMore();
    }
  }

  public MimeTypesDataObserver(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
