/*
 * Opens the tapped audio file with StorageUtils.openFile, passing the item's path and fixed
 * further arguments.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.AudioListActivity;

import app.common.model.FileItem;
import app.storage.StorageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class AudioItemOpenListener implements OnItemClickListener {

    public final AudioListActivity activity;

    public AudioItemOpenListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The item is looked up in the activity's audio adapter, not in the adapter passed in. If
        // that adapter is missing or yields no item, the tap does nothing.
        BaseQuickAdapter audioAdapter = activity.audioAdapter;
        FileItem fileItem = null;
        if (audioAdapter != null) {
            fileItem = (FileItem) audioAdapter.getItem(position);
        }
        if (fileItem != null) {
            StorageUtils.openFile(activity, fileItem.path, false, 0, false, 12);
        }
    }
}
