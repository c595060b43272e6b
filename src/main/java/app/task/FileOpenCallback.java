/*
 * Builds an ACTION_VIEW intent for a stored path. StorageUtils turns the path into a Uri using the
 * application id, the type is forced or looked up, and the boolean extras are copied in. Only the
 * launch moves to the UI thread. RunCallbackRunnable is what calls invoke, so the lookups run on
 * whatever thread starts it.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.storage.StorageUtils;

/**
 * Resolves the file's Uri off the main thread, then starts a view intent for it on the main
 * thread. An empty forceMimeType takes the type from the Uri.
 */
public final class FileOpenCallback {
    public final Activity activity;
    public final String path;
    public final String applicationId;
    public final String forceMimeType;
    public final HashMap<String, Boolean> extras;
    public final boolean skipApkInstall;

    public FileOpenCallback(Activity activity, String path, String applicationId, String forceMimeType, HashMap<String, Boolean> extras, boolean skipApkInstall) {
        this.activity = activity;
        this.path = path;
        this.applicationId = applicationId;
        this.forceMimeType = forceMimeType;
        this.extras = extras;
        this.skipApkInstall = skipApkInstall;
    }

    public void invoke() {
        Uri uri = StorageUtils.getFileUri(activity, path, applicationId);
        // With no Uri nothing opens, and no error reaches the caller.
        if (uri == null) {
            return;
        }
        // forceMimeType must not be null; an empty one leaves the type to StorageUtils.getMimeType
        // for the Uri.
        String mimeType = forceMimeType.length() > 0 ? forceMimeType : StorageUtils.getMimeType(activity, uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Lets the opened app read the Uri without holding storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Each extra goes in as a boolean under its key; an empty map adds none.
        for (Map.Entry<String, Boolean> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No viewer for the type: nothing opens.
                try {
                    activity.startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });
    }
}
