/*
 * Shows each delete result message as a short toast and returns the delete button to its plain
 * text and enabled state, ready for another delete.
 */
package app.filemanager.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.noah.filemanager.activity.SmartPictureListActivity;

import androidx.lifecycle.Observer;

public final class SmartPictureDeleteObserver implements Observer {

    public final SmartPictureListActivity activity;

    public SmartPictureDeleteObserver(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        ToastUtils.showShort(message);
        activity.binding.btnDelete.setText("删除");
        activity.binding.btnDelete.setEnabled(true);
    }
}
