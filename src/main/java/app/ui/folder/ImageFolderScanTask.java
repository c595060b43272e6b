/*
 * Queries MediaStore for every image's file path, newest first, and folds the paths into one
 * ZFileBean per parent folder in a LinkedHashMap. It posts back with runOnUiThread, so it can run
 * on any thread. The first image seen for a folder, which is its newest, creates that folder's
 * entry, and later images only bump the entry's r. The folders reach the callback in the order of
 * their newest image.
 */
package app.ui.folder;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Groups MediaStore's images by folder (newest first) and hands the folders, each with its
 * image count, to the callback on the main thread.
 */
public final class ImageFolderScanTask implements Runnable {
    public final Activity activity;
    public final Function1<? super List<ZFileBean>, Unit> callback;

    public ImageFolderScanTask(Activity activity, Function1<? super List<ZFileBean>, Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        LinkedHashMap<String, ZFileBean> folders = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = new File(path).getParentFile();
                // A path with no parent folder is left out.
                if (parent == null) {
                    continue;
                }
                ZFileBean folder = folders.get(parent.getPath());
                if (folder == null) {
                    // For example, three images in /p/q make one entry named q, built once and
                    // then bumped twice.
                    folders.put(parent.getPath(), new ZFileBean(parent.getName(), parent.getPath(), path, 1));
                } else {
                    folder.r++;
                }
            }
        } catch (Exception e) {
            // an unreadable store lists no folders
            e.printStackTrace();
        }
        // Copied out of the map so the callback gets a plain list in insertion order.
        List<ZFileBean> result = new ArrayList<>(folders.values());
        activity.runOnUiThread(() -> callback.invoke(result));
    }
}
