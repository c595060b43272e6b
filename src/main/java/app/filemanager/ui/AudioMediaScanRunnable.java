/*
 * Deletes every checked audio file in the activity's list and asks the media scanner to rescan
 * each of those paths. It then hands the outcome to an AudioDeleteTask on the main thread: the
 * number of checked items, the items whose deletion succeeded, and the full list. If the adapter
 * has no data, no task is posted.
 */
package app.filemanager.ui;

import android.content.Intent;
import android.net.Uri;

import com.noah.filemanager.activity.AudioListActivity;

import java.io.File;
import java.util.ArrayList;

import app.util.concurrent.ThreadUtils;
import app.common.model.FileItem;
import app.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AudioMediaScanRunnable implements Runnable {

    public final AudioListActivity activity;

    public AudioMediaScanRunnable(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Held in a Ref.IntRef so the count can be passed to the main-thread task as one holder
        // object.
        Ref.IntRef selectedCount = new Ref.IntRef();
        BaseQuickAdapter quickAdapter = activity.audioAdapter;
        ArrayList audioFiles = (ArrayList) (quickAdapter == null ? null : quickAdapter.getData());
        if (audioFiles != null) {
            ArrayList deletedFiles = new ArrayList();
            int size = audioFiles.size();
            int index = 0;
            while (index < size) {
                int next = index + 1;
                // Only an explicit TRUE counts, so a null checked value is treated as unchecked.
                if (Intrinsics.areEqual(((FileItem) audioFiles.get(index)).checked, Boolean.TRUE)) {
                    selectedCount.element++;
                    boolean deleted = FileUtils.delete(new File(((FileItem) audioFiles.get(index)).path));
                    // Let the media store drop the removed file
                    Uri uri = Uri.parse(Intrinsics.stringPlus("file://", ((FileItem) audioFiles.get(index)).path));
                    // The scan broadcast is sent for every checked path, whether or not the delete
                    // succeeded.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                    // Only successful deletes are collected. For example, with 3 checked items
                    // where one delete fails, selectedCount is 3 and deletedFiles holds 2.
                    if (deleted) {
                        deletedFiles.add(audioFiles.get(index));
                    }
                }
                index = next;
            }
            ThreadUtils.runOnMainThread(new AudioDeleteTask(activity, selectedCount, deletedFiles, audioFiles));
        }
    }
}
