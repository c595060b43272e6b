package app.filemanager.ui;

import com.noah.filemanager.activity.SmartPictureListActivity;

import java.util.List;

import app.binding.CheckablePanelBinding;
import app.util.FileSizeUtils;
import e.o.s;

/**
 * Applies a loaded page to the smart picture list and updates the delete panel.
 */
public final class SmartPictureListDataObserver implements s {

    public final SmartPictureListActivity activity;

    public SmartPictureListDataObserver(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        SmartPictureListActivity activity = this.activity;
        List list = (List) value;
        // An empty page after loaded data means there is nothing more to load
        if (activity.getAdapter().w.size() <= 0 || list.size() > 0) {
            activity.getAdapter().A();
            // Page 0 goes through E and later pages through p.
            if (activity.getViewModel().page == 0) {
                activity.getAdapter().E(list);
            } else {
                activity.getAdapter().p(list);
            }
            // The select-all check is shown only when the new page has items.
            if (!list.isEmpty()) {
                ((CheckablePanelBinding) activity.binding).check.setVisibility(0);
            } else {
                ((CheckablePanelBinding) activity.binding).check.setVisibility(8);
            }
            // Both count and size must be positive for the delete action to be enabled.
            if (activity.getViewModel().selectedSize <= 0 || activity.getViewModel().selectedCount <= 0) {
                ((CheckablePanelBinding) activity.binding).action.setText("删除");
                ((CheckablePanelBinding) activity.binding).action.setEnabled(false);
                return;
            }
            ((CheckablePanelBinding) activity.binding).action.setText("删除" + activity.getViewModel().selectedCount + "张 (" + ((Object) FileSizeUtils.formatSize(activity.getViewModel().selectedSize, 1)) + ')');
            ((CheckablePanelBinding) activity.binding).action.setEnabled(true);
            return;
        }
        activity.getAdapter().D(false);
    }
}
