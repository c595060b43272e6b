/*
 * Handles taps on the filter popup of a MimeTypesActivity, choosing by the tapped item's type
 * ordinal. The reload case disables manage, clears the adapter, queries the folder path passed in
 * the intent and shows the loading dialog. The other cases open the filter, more-options or sort
 * dialog. Each dialog is built once, wired to its action and stored on the activity for reuse. The
 * popup is dismissed after any handled tap.
 */
package app.filemanager.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.noah.filemanager.activity.MimeTypesActivity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.dialog.FilterDialog;
import app.dialog.MoreOptionsDialog;
import app.dialog.SortDialog;
import app.filemanager.model.FilterItem;
import app.common.model.FileItem;

public final class MimeTypesItemClickListener implements OnItemClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
    ArrayList list = (ArrayList) (quickAdapter == null ? null : quickAdapter.getData());
    if (list != null) {
      // 0 reloads the folder, 1 filters, 2 opens more options, 3 sorts
      int ordinal = ((FilterItem) list.get(position)).type.ordinal();
      if (ordinal != 0) {
        String event;
        if (ordinal != 1) {
          if (ordinal == 2) {
            // The listener is set only when the dialog is first created, and later taps reuse the
            // same instance.
            if (activity.moreOptionsDialog == null) {
              (activity.moreOptionsDialog = new MoreOptionsDialog(activity)).listener = new MimeTypesViewTypeAction(activity);
            }
            Dialog dialog = activity.moreOptionsDialog;
            if (dialog != null) {
              dialog.show();
            }
          } else if (ordinal == 3) {
            if (activity.sortDialog == null) {
              (activity.sortDialog = new SortDialog(activity)).listener = new MimeTypesSortAction(activity);
            }
            Dialog dialog = activity.sortDialog;
            if (dialog != null) {
              dialog.show();
            }
            // Only the sort and filter branches log an event.
            event = "\u70b9\u51fb\u6392\u5e8f";
            activity.logEvent(event);
          }
        } else {
          List<FileItem> allFiles = activity.fileListViewModel().files;
          if (activity.filterDialog == null) {
            FilterDialog filterDialog = new FilterDialog(activity);
            activity.filterDialog = filterDialog;
            filterDialog.resetListener = new MimeTypesInitAction(activity);
            // The confirm action receives the files list as it stood at first creation, and later
            // taps do not pass a new list.
            filterDialog.confirmListener = new MimeTypesFilterAction(activity, allFiles);
          }
          Dialog dialog = activity.filterDialog;
          if (dialog != null) {
            dialog.show();
          }
          event = "\u70b9\u51fb\u7b5b\u9009";
          activity.logEvent(event);
        }
      } else {
        // Manage stays disabled until MimeTypesDataObserver re-enables it when the query delivers
        // data.
        activity.binding.manageButton.setEnabled(false);
        String folderPath = activity.getIntent().getStringExtra("folder_path");
        if (folderPath == null) {
          // A missing extra becomes an empty path rather than null.
          folderPath = "";
        }
        BaseQuickAdapter adapter = activity.adapter;
        if (adapter != null) {
          // Clearing the adapter first keeps old rows from showing while the new query loads.
          adapter.setList(null);
        }
        activity.fileListViewModel().queryFiles(folderPath);
        activity.getLoadingDialog().show();
      }
      PopupWindow window = activity.popupWindow;
      if (window != null) {
        window.dismiss();
      }
    }
  }

  public MimeTypesItemClickListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
