/*
 * Checks the APK manager under Robolectric in three steps. A first scan of the configured folder
 * reports only .apk files as message 20401. A close-write event on its folder's watcher leads to
 * message 20410 and a three-entry list. Scans of a tree of eight folders list all 480 files every
 * time. Each step posts work to the manager's work thread, then drains that looper and the main
 * looper so replies reach the test's handler.
 */
package app.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.appmanager.model.PackageEntry;
import app.context.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {

    /**
     * Three bytes are enough, because the checks here look at names, not contents.
     */
    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @Test
    public void scanReportsApksAndWatcherReportsNewOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "apks");
        dir.mkdirs();
        write(new File(dir, "a.apk"));
        write(new File(dir, "b.apk"));
        write(new File(dir, "notes.txt"));
        // The folder goes into the static Config.apkDir ahead of creating the manager and posting
        // its scan.
        Config.apkDir = dir.getPath();

        ApkManager manager = new ApkManager(context);
        // Installs and removals reach the package receiver.
        for (String action : new String[]{Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED}) {
            Intent intent = new Intent(action, Uri.parse("package:com.example.app"));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).contains(manager.packageReceiver));
        }
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the one handed in is recycled after
                // handleMessage returns.
                received.add(Message.obtain(msg));
            }
        };
        manager.registry.register(20401, handler);
        manager.registry.register(20410, handler);

        manager.postTask(new ApkLoadTask(manager, true), false);
        // The work thread is drained first and the main looper second, in the order a reply
        // travels to the main-looper handler.
        shadowOf(manager.workThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(20401, received.get(0).what);
        HashSet<String> paths = new HashSet<>();
        for (PackageEntry entry : (List<PackageEntry>) received.get(0).obj) {
            paths.add(new File(entry.path).getName());
        }
        // notes.txt is left out, so the list holds only the .apk names.
        assertEquals(new HashSet<>(java.util.Arrays.asList("a.apk", "b.apk")), paths);

        // A third .apk is written; its folder's watcher gets the close-write event.
        write(new File(dir, "c.apk"));
        assertEquals(1, manager.watchers.size());
        // The event is fed by hand to the single watcher instead of waiting on the file system.
        manager.watchers.get(0).onEvent(FileObserver.CLOSE_WRITE, "c.apk");
        shadowOf(manager.workThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals(20410, received.get(1).what);
        // Three entries: the two scanned files plus c.apk.
        assertEquals(3, manager.apkInfos.size());

        // Subfolders are walked in parallel; every .apk of every folder is listed in each scan.
        File tree = new File(context.getCacheDir(), "tree");
        for (int folder = 0; folder < 8; folder++) {
            File sub = new File(tree, "d" + folder);
            sub.mkdirs();
            for (int i = 0; i < 60; i++) {
                write(new File(sub, "f" + i + ".apk"));
            }
        }
        Config.apkDir = tree.getPath();
        for (int scan = 0; scan < 4; scan++) {
            // A fresh manager is used for each of four runs, so a parallel walk that lost files
            // would show as a count under 8 × 60 = 480.
            ApkManager scanner = new ApkManager(context);
            received.clear();
            scanner.registry.register(20401, handler);
            scanner.postTask(new ApkLoadTask(scanner, true), false);
            shadowOf(scanner.workThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(480, ((List<PackageEntry>) received.get(0).obj).size());
        }
    }
}
