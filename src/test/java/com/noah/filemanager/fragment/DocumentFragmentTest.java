/*
 * Opens MainActivity's documents tab over eight 1000-byte files and two installed packages, then
 * checks the category cards, the apps total and the storage line. open resets AppManager's static
 * instance and cache and rebinds InterProcessKv's store so no state from an earlier test's
 * application is reused, and it sets the review flag before the activity reads it. Storage totals
 * are set so that the rest of used space, total minus free minus scanned bytes, comes to exactly
 * 500 B. The second test then checks that an app refresh and a permission grant leave that line
 * unchanged.
 */
package com.noah.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.appmanager.AppManager;
import app.appmanager.RefreshTask;
import app.log.FileSizeUtils;
import app.log.InterProcessKv;
import com.aggreg.gtssuspen.R;
import com.noah.filemanager.activity.MainActivity;
import com.noah.filemanager.activity.MediaFiles;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DocumentFragmentTest {
    private MainActivity activity;

    /**
     * The file holds size zero bytes; parent folders are created first.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), new byte[size]).toFile();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Documents tab on 2 images, 1 mp4, 3 mp3, 2 pdf and two packages: cards, apps total, storage line. */
    private void open(Boolean review, String expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.instance = null;
        AppManager.cache.clear();
        InterProcessKv.kvStore = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE); // static: this test's app
        // Null leaves the key unset so the default applies; commit writes synchronously, before
        // the activity reads it.
        if (review != null) app.getSharedPreferences("InterProcessKV", 0).edit().putBoolean("key_review_model", review).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        for (String name : new String[]{"DCIM/a.png", "DCIM/b.jpg", "Movies/m.mp4", "Music/1.mp3", "Music/2.mp3",
                "Music/3.mp3", "Docs/x.pdf", "Docs/y.pdf"}) {
            // 8 files x 1000 bytes = 8000, the 8 * 1000 in scanned below.
            write(new File(root, name), 1000);
        }
        for (int i = 1; i <= 2; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.p" + i;
            info.versionName = "1";
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The packages are 4096 and 8192 bytes, 4096 * 3 together.
            info.applicationInfo.sourceDir = write(new File(app.getCacheDir(), i + ".apk"), 4096 * i).getPath();
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Robolectric lists the app's own package too: 3 apps. Used space is set to come out as 500 B.
        long apps = 4096 * 3 + new File(app.getApplicationInfo().sourceDir).length();
        long scanned = 8 * 1000 + apps;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 1 << 20, (1 << 20) + scanned + 500);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_documents).performClick();
        ShadowLooper.idleMainLooper();
        // Polls up to 500 times, 10 ms apart, until both the cards and the storage line have
        // settled; the asserts after it report any mismatch.
        for (int i = 0; i < 500 && !(cards().equals(expected) && text(R.id.tv_space).endsWith("500 B")); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, cards());
        assertEquals("应用:" + FileSizeUtils.formatSizeAuto(apps), text(R.id.tv_install_package));
        assertEquals(activity.getString(R.string.documents_space_format,
                FileSizeUtils.formatSizeAuto((1 << 20) + scanned + 500), "1.0 MB", "500 B"), text(R.id.tv_space));
    }

    /**
     * Reads title:desc from each child the list has laid out.
     */
    private String cards() {
        StringBuilder cards = new StringBuilder();
        RecyclerView rv = activity.findViewById(R.id.rv_recent_file);
        for (int i = 0; i < rv.getChildCount(); i++) {
            cards.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText()).append(':')
                    .append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_desc)).getText()).append('\n');
        }
        return cards.toString();
    }

    /**
     * Images 2, videos 1, audio 3, documents 2, with no apps card.
     */
    private static final String CARDS = "图片:总计存储图片2张\n视频:总计存储视频1个\n音频:总计存储音频3个\n文档:总计存储文档2个\n";

    @Test
    public void reviewModeByDefaultHidesAppsCard() throws Exception {
        // No stored flag: the default hides the apps card.
        open(null, CARDS);
    }

    @Test
    public void storedFalseShowsAppsCard() throws Exception {
        // With the flag stored as false, the apps card shows the 3 apps.
        open(false, CARDS + "应用:总计安装应用3个\n");
        // 3L << 29 is 1,610,612,736 bytes, 1.5 x 2^30, so it formats as 1.5 GB.
        assertEquals("1.5 GB", FileSizeUtils.formatGigabytes(3L << 29));

        // The app list comes again: the apps are counted once in the used space.
        String space = text(R.id.tv_space);
        AppManager manager = AppManager.get(activity);
        manager.runTask(new RefreshTask(manager), false);
        // The work thread runs the refresh, then the main looper delivers its results.
        shadowOf(manager.workThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        // Unchanged text means the second app list is not added to the used space again.
        assertEquals(space, text(R.id.tv_space));

        // Granting storage permission rescans to the same used space and logs the storage root.
        DocumentFragment fragment = (DocumentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((TextView) activity.findViewById(R.id.tv_space)).setText("");
        // 0 is PERMISSION_GRANTED for both permissions.
        fragment.onRequestPermissionsResult(DocumentFragment.REQUEST_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        MediaFiles.waitFor(() -> space.equals(text(R.id.tv_space)));
        assertEquals(space, text(R.id.tv_space));
        String music = new File(Environment.getExternalStorageDirectory(), "Music").getPath();
        // A message under tag "lx" contains the Music folder path.
        assertTrue(ShadowLog.getLogsForTag("lx").stream().anyMatch(log -> log.msg.contains(music)));
    }
}
