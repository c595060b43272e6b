/*
 * Retained fragment that receives runtime permission results and forwards them to waiting
 * subjects. Each requested name maps to a PublishSubject in pendingRequests. When the result for
 * request code 42 arrives, each name's subject gets one Permission and is then completed.
 */
package app.permission.rx;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    /**
     * Keyed by permission name, so a second request for the same name replaces the first subject.
     */
    public Map<String, PublishSubject<Permission>> pendingRequests = new HashMap<>();

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 42) {
            // Rationale flags are gathered for every permission first, before any subject emits.
            boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                FragmentActivity host = getActivity();
                // With no host activity, the flag is false rather than querying a detached
                // fragment.
                shouldShowRequestPermissionRationale[i] = host != null && shouldShowRequestPermissionRationale(permission);
            }
            int length = permissions.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PublishSubject<Permission> subject = this.pendingRequests.get(permissions[i]);
                // A missing subject ends the loop, so later permissions in this batch get no
                // result and their subjects stay in the map.
                if (subject == null) {
                    Log.e(PermissionConstants.TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                    return;
                }
                // The entry is removed before emitting, so a subscriber that requests again
                // registers a fresh subject.
                this.pendingRequests.remove(permissions[i]);
                // Any value other than PERMISSION_GRANTED counts as denied.
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
                subject.onComplete();
                i++;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests across configuration changes while a
        // request is pending.
        setRetainInstance(true);
    }
}
