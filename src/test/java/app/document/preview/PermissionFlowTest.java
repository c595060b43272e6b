/*
 * Walks the storage permission flow on a real MainActivity under Robolectric.
 * PermissionRequestTask reports each outcome through a callback into results, and a
 * LocationAskDialog asks when access is missing. Confirm then either starts
 * PermissionGuideActivity or, within 24 hours of the last guide, shows a toast. A second test
 * checks that RxPermissionsFragment answers a pending subject and completes it. The helpers idle
 * the main looper after each step, so dialogs, callbacks and started activities are in place
 * before the asserts.
 */
package app.document.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.activity.MainActivity;
import com.xmiles.tool.utils.permission.PermissionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.log.InterProcessKv;
import app.permission.rx.Permission;
import app.permission.rx.RxPermissionsFragment;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final List<Boolean> results = new ArrayList<>();

    private void request(Activity activity) {
        // The callback's Boolean is appended in call order, so each assertEquals on results checks
        // the whole history so far.
        new PermissionRequestTask(activity, granted -> {
            results.add((Boolean) granted);
            return Unit.INSTANCE;
        }).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a LocationAskDialog that is showing. The final check
        // proves that either button dismisses it.
        assertTrue(dialog instanceof app.location.dialog.LocationAskDialog && dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storagePermissionFlow() {
        // Clears the static helper and sets the time stored under WRITE to 0, so no earlier run
        // blocks the guide.
        PermissionConstants.permissionHelper = null;
        InterProcessKv.kvStore.putLong(WRITE, 0L);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity activity = first.get();
        ShadowActivity shadowActivity = shadowOf(activity);

        // Granted: true at once, no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        request(activity);
        assertEquals(List.of(true), results);
        assertNull(ShadowDialog.getLatestDialog());

        // Denied: the dialog asks; confirm opens the guide, whose result reaches the callback.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        request(activity);
        click(R.id.tv_confirm);
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of(READ, WRITE), intent.getStringArrayListExtra(PermissionGuideActivity.EXTRA_PERMISSIONS));
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        // The guide itself asks the system for the same two permissions.
        assertEquals(List.of(READ, WRITE), List.of(asked.requestedPermissions));
        shadowActivity.getNextStartedActivity(); // the guide's own system request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        // Zeros stand for PERMISSION_GRANTED. Calling the result by hand takes the place of the
        // system dialog.
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(List.of(true, true), results);
        assertTrue(guide.isFinishing());
        // A time is stored under WRITE once the guide runs, and that stored time is what blocks
        // the next confirm.
        assertTrue(InterProcessKv.getLong(WRITE, 0L) > 0L);

        // A second confirm within 24 hours reports false without the guide; cancel reports false.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        request(activity);
        click(R.id.tv_confirm);
        assertNull(shadowActivity.getNextStartedActivity());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast text is compared exactly, so any change to the string breaks this check.
        assertEquals("请打开设置页授予存储权限", toast.getText().toString());
        request(activity);
        click(R.id.tv_cancel);
        assertEquals(List.of(true, true, false, false), results);

        // Once the first activity is gone, the next one asks on a dialog of its own.
        first.pause().stop().destroy();
        FragmentActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        request(second);
        // The dialog is owned by the live activity, not by the destroyed one.
        assertSame(second, ShadowDialog.getLatestDialog().getOwnerActivity());
        click(R.id.tv_cancel);
        assertEquals(List.of(true, true, false, false, false), results);
    }

    @Test
    public void rxFragmentCompletesPendingSubject() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        // commitNow attaches the fragment before the result is delivered.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "rx").commitNow();
        PublishSubject<Permission> subject = PublishSubject.create();
        TestObserver<Permission> observer = subject.test();
        fragment.pendingRequests.put(WRITE, subject);
        // -1 is PERMISSION_DENIED, so the subject receives a not-granted Permission and then
        // completes.
        fragment.onRequestPermissionsResult(42, new String[]{WRITE}, new int[]{-1});
        observer.assertValue(new Permission(WRITE, false, false)).assertComplete();
        // The pending entry is removed once it has been answered.
        assertTrue(fragment.pendingRequests.isEmpty());
    }
}
