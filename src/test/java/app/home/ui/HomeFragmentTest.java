/*
 * Drives the launcher's home fragment under Robolectric against the fake media table in
 * MediaFiles. Each test resets that table, adds rows backed by real files with modification times
 * in seconds before now, and sets the storage permissions before launching MainActivity. The first
 * test waits for the counts and recent entries to arrive, then taps cards and checks the started
 * intents in order. The second denies permission and checks that nothing was loaded.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.activity.AudioListActivity;
import com.noah.filemanager.activity.MainActivity;
import com.noah.filemanager.activity.MediaFiles;
import com.noah.filemanager.activity.MimeTypesActivity;
import com.noah.filemanager.activity.RecentFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import app.message.bus.FileCategoryViewModel;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private MainActivity activity;

    /**
     * Builds MainActivity through its full setup lifecycle and takes the fragment in the main
     * container, which the cast expects to be the home fragment on a fresh start; activity is kept
     * for the intent checks.
     */
    private HomeFragment launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsRecentFilesCountsAndOpensScreens() throws Exception {
        MediaFiles.reset();
        // Times are seconds before now: the pdf at 50 is newest, then c.jpg at 100, then old.docx
        // at 400, while oldest.docx at 500 falls past the three-entry cut. The mp3 and mp4 rows at
        // 60 are newer than the images yet are absent from the expected list, so only image and
        // document rows compete for it here.
        MediaFiles.add("DCIM/Trip/a.jpg", 10, System.currentTimeMillis() / 1000 - 300, true);
        MediaFiles.add("DCIM/Trip/b.jpg", 10, System.currentTimeMillis() / 1000 - 200, true);
        File newestImage = MediaFiles.add("DCIM/Trip/c.jpg", 10, System.currentTimeMillis() / 1000 - 100, true);
        File pdf = MediaFiles.add("Documents/r.pdf", 2048, System.currentTimeMillis() / 1000 - 50, true);
        File doc = MediaFiles.add("Documents/old.docx", 100, System.currentTimeMillis() / 1000 - 400, true);
        MediaFiles.add("Documents/oldest.docx", 100, System.currentTimeMillis() / 1000 - 500, true);
        MediaFiles.add("Music/a.mp3", 10, System.currentTimeMillis() / 1000 - 60, true);
        MediaFiles.add("Music/b.mp3", 10, System.currentTimeMillis() / 1000 - 60, true);
        MediaFiles.add("Movies/v.mp4", 10, System.currentTimeMillis() / 1000 - 60, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        HomeFragment home = launch();
        View root = home.requireView();

        // Polls until all three entries and both counts have arrived; waitFor doesn't fail on
        // timeout, so the assertions below report whatever is still missing.
        MediaFiles.waitFor(() -> home.getAdapter().getData().size() == 3
                && text(root, R.id.tvVideoCount).equals("1") && text(root, R.id.tvAudioCount).equals("2"));
        // At most 3 entries, newest first; the image folder is one entry holding its 3 images.
        assertEquals(List.of(pdf.getAbsolutePath(), newestImage.getAbsolutePath(), doc.getAbsolutePath()), home.getAdapter().getData());
        // The adapter holds plain paths while getRecentFiles keeps the typed entries; entry 1 is
        // the folder, shown by its newest image c.jpg.
        assertEquals("image_folder", home.getRecentFiles().get(1).getFileType());
        assertEquals(3, home.getRecentFiles().get(1).getFileCount());
        assertEquals("1", text(root, R.id.tvVideoCount));
        assertEquals("2", text(root, R.id.tvAudioCount));
        assertEquals(View.GONE, root.findViewById(R.id.clNoData).getVisibility());

        // getNextStartedActivity removes the intent it returns, so each tap's intent is read right
        // after that tap and in order.
        ShadowActivity shadow = shadowOf(activity);
        root.findViewById(R.id.clAudio).performClick();
        assertEquals(AudioListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.clVideo).performClick();
        Intent videos = shadow.getNextStartedActivity();
        assertEquals(MimeTypesActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("videos", videos.getStringExtra("show_mimetype"));
        root.findViewById(R.id.cl_home_recent_files).performClick();
        assertEquals(RecentFilesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionTheNoDataPanelShowsAndNothingLoads() throws Exception {
        MediaFiles.reset();
        MediaFiles.add("Movies/v.mp4", 10, System.currentTimeMillis() / 1000 - 60, true);
        MediaFiles.add("Documents/r.pdf", 10, System.currentTimeMillis() / 1000 - 60, true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        HomeFragment home = launch();
        // Sleeping before idling gives any background load time to post its results, so the null
        // values below show that nothing was loaded, not that it arrived late.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.clNoData).getVisibility());
        // With the fragment as owner, the provider returns the instance already stored for that
        // owner and creates one only if none exists.
        FileCategoryViewModel viewModel = new ViewModelProvider(home).get(FileCategoryViewModel.class);
        assertNull(viewModel.getVideoCount().getValue());
        assertNull(viewModel.getRecentFiles().getValue());
        assertTrue(home.getAdapter().getData().isEmpty());
    }
}
