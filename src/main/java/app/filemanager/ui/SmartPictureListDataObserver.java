/*
 * Feeds each loaded page of smart pictures into the list adapter, then refreshes the checkbox and
 * the delete button from the view model's selection.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.SmartPictureListActivity;

import java.util.List;

import app.utils.FileSize;
import androidx.lifecycle.Observer;

public final class SmartPictureListDataObserver implements Observer {

    public final SmartPictureListActivity activity;

    public SmartPictureListDataObserver(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // An empty page after loaded data means there is nothing more to load
        if (activity.getAdapter().getData().size() <= 0 || list.size() > 0) {
            activity.getAdapter().getLoadMoreModule().loadMoreComplete();
            // Page 0 goes through setList and later pages through addData.
            if (activity.getViewModel().page == 0) {
                activity.getAdapter().setList(list);
            } else {
                activity.getAdapter().addData(list);
            }
            // Visibility follows the incoming page only, not the adapter's total data.
            if (!list.isEmpty()) {
                activity.binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                activity.binding.checkBox.setVisibility(View.GONE);
            }
            // The button is enabled only when the selected size and the selected count are both
            // positive.
            if (activity.getViewModel().selectedSize <= 0 || activity.getViewModel().selectedCount <= 0) {
                activity.binding.btnDelete.setText("删除");
                activity.binding.btnDelete.setEnabled(false);
                return;
            }
            activity.binding.btnDelete.setText("删除" + activity.getViewModel().selectedCount + "张 (" + FileSize.format(activity.getViewModel().selectedSize, 1) + ')');
            activity.binding.btnDelete.setEnabled(true);
            return;
        }
        activity.getAdapter().getLoadMoreModule().loadMoreEnd(false);
    }
}
