/*
 * Long-press handler for a MimeTypesActivity list that switches the screen into edit mode when it
 * is not already in it.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class MimeTypesItemLongClickListener implements OnItemLongClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
    boolean handled;
    // The press is reported as handled only when it enters edit mode. Once in edit mode it returns
    // false and leaves the long press unconsumed.
    if (!activity.fileListViewModel().isEditMode) {
      activity.enterEditMode();
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  public MimeTypesItemLongClickListener(MimeTypesActivity activity) {
    this.activity = activity;
  }
}
