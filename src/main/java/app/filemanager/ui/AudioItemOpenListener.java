package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.AudioListActivity;

import app.common.model.FileItem;
import app.storage.StorageUtils;
import b.g.a.a.a.b_2;

/**
 * Opens a tapped audio file.
 */
public final class AudioItemOpenListener implements b_2.c_2 {

    public final AudioListActivity activity;

    public AudioItemOpenListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b_2 quickAdapter, View view, int position) {
        AudioListActivity activity = this.activity;
        b_2 quickAdapter2 = activity.audioAdapter;
        FileItem fileItem = null;
        if (quickAdapter2 != null) {
            // The item is read from the activity's audioAdapter, not the adapter passed in.
            fileItem = (FileItem) quickAdapter2.w(position);
        }
        // Nothing opens when that adapter is null.
        if (fileItem != null) {
            StorageUtils.openFile(activity, fileItem.path, false, 0, false, 12);
        }
    }
}
