/*
 * Runs one permission request as its own screen. The caller stores a callback in the static
 * callbackMap under a long tag, then starts this activity with that tag, a message and the
 * permission list. The system result is passed to that callback once, and the screen then
 * finishes.
 */
package com.xmiles.tool.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the caller's message, requests the permissions it was started with, and reports the result
 * to the callback registered in callbackMap under the tag it was started with.
 */
public class PermissionGuideActivity extends Activity {
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    public static final String EXTRA_TAG = "EXTRA_TAG";

    /**
     * Shared by all instances. The only removal here is for a finished request, and a tag with no
     * entry gets no report.
     */
    public static final Map<Long, PermissionCallback> callbackMap = new HashMap<>();

    public interface PermissionCallback {
        void onResult(boolean success, List<String> permissions);
    }

    private static final int REQUEST_CODE = 1024;

    private long tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView messageView = new TextView(this);
        messageView.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(messageView);
        tag = getIntent().getLongExtra(EXTRA_TAG, 0L);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // Skipped on recreation, so a request already on screen is not asked twice.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // remove hands out the callback only once, so a repeated result cannot report again.
        PermissionCallback callback = callbackMap.remove(tag);
        if (callback != null) {
            // Success needs a non-empty request with every permission granted. For example, 2
            // asked and 1 granted reports false, with that one permission in the list.
            callback.onResult(permissions.length > 0 && granted.size() == permissions.length, granted);
        }
        finish();
    }
}
