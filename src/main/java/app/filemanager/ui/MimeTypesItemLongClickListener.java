package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.MimeTypesActivity;

import app.base.adapter.QuickAdapter;

public final class MimeTypesItemLongClickListener implements QuickAdapter.OnItemChildLongClickListener {

  public final MimeTypesActivity activity;

  @Override
  public final boolean onItemChildLongClick(QuickAdapter quickAdapter, View view, int position) {
    MimeTypesActivity activity = this.activity;
    boolean handled;
    // A long press only enters edit mode; when already editing it returns false, so the event is
    // not consumed.
    if (!activity.getViewModel().isEditMode) {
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
