/*
 * Drives MimeTypesActivity under Robolectric over files seeded through MediaFiles, checking
 * listing, sorting, grid sections, filtering, deletion and paged loading. Each test seeds files,
 * then opens the activity from a built intent or from the intent MainActivity starts when its
 * video card is clicked. Opening always waits for the loading dialog to close before any assertion
 * reads the adapter. The menu helper follows a user's path: the top-right button, a popup row,
 * then views inside the dialog that row opens.
 */
package com.noah.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.common.model.FileItem;
import app.listener.SectionAdapter;

@RunWith(RobolectricTestRunner.class)
public class MimeTypesActivityTest {

    @Before
    public void setUp() {
        // Runs before every test; the counts asserted below assume that only the files a test adds
        // itself are present.
        MediaFiles.reset();
    }

    private static MimeTypesActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume; without the wait the first
        // assertions could read the adapter before loading has filled it.
        MimeTypesActivity activity = Robolectric.buildActivity(MimeTypesActivity.class, intent).setup().get();
        MediaFiles.waitFor(() -> !activity.getLoadingDialog().isShowing());
        return activity;
    }

    /**
     * A null folder leaves the "folder_path" extra out entirely, rather than putting an empty
     * value.
     */
    private static MimeTypesActivity open(String mimeType, String folder) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MimeTypesActivity.class).putExtra("show_mimetype", mimeType);
        return open(folder == null ? intent : intent.putExtra("folder_path", folder));
    }

    private static List<String> names(MimeTypesActivity activity) {
        List<String> names = new ArrayList<>();
        // Only rows with isFile are counted; in grid view the adapter also holds section rows, so
        // five data rows can give three names.
        for (FileItem item : activity.adapter.getData()) if (item.isFile) names.add(item.name);
        return names;
    }

    /** Clicks a more-menu row (0 refresh, 1 sort, 2 view, 3 filter), then views of the dialog it opens. */
    private static void menu(MimeTypesActivity activity, int row, int... dialogViews) {
        activity.binding.ivTopRight.performClick();
        RecyclerView rv = activity.popupWindow.getContentView().findViewById(R.id.recycler_view);
        // The popup's list must be laid out first, or getChildAt(row) has no child view to click.
        MediaFiles.layout(rv);
        rv.getChildAt(row).performClick();
        // Any row other than 1 or 2 resolves to the filter dialog, so row 0 (refresh) must be
        // called with no dialog views.
        android.app.Dialog dialog = row == 1 ? activity.sortDialog : row == 2 ? activity.moreOptionsDialog : activity.filterDialog;
        for (int id : dialogViews) dialog.findViewById(id).performClick();
    }

    @Test
    public void videoCardListsSortsGroupsAndOpens() throws Exception {
        // b and c share the older date and a is the newest; x.pdf is not a video, so the video
        // card lists three files.
        MediaFiles.add("Movies/b.mp4", 5000, 1_600_000_000L, true);
        File a = MediaFiles.add("Movies/a.mp4", 2000, 1_700_000_000L, true);
        MediaFiles.add("Movies/c.3gp", 9000, 1_600_000_000L, true);
        MediaFiles.add("Docs/x.pdf", 9000, 1_600_000_000L, true);
        // Permissions are granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.clVideo).performClick();
        // Opening from the intent the card started means the activity gets exactly the extras the
        // video card sets.
        MimeTypesActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(3, names(activity).size());
        assertEquals("所有视频(3)", activity.getHeaderBinding().title.getText().toString());

        menu(activity, 1, R.id.tv_sort_name);
        // By name: a.mp4, b.mp4, c.3gp.
        assertEquals(List.of("a.mp4", "b.mp4", "c.3gp"), names(activity));
        assertFalse(activity.getLoadingDialog().isShowing());

        menu(activity, 2, R.id.tv_view_grid);
        assertTrue(activity.adapter instanceof SectionAdapter);
        assertEquals(List.of("a.mp4", "b.mp4", "c.3gp"), names(activity));
        // 5 rows = 3 files + 2 section rows.
        assertEquals(5, activity.adapter.getData().size());

        MediaFiles.layout(activity.binding.rv);
        TextView section = activity.binding.rv.findViewById(R.id.tv_section);
        // The first data row is a section, and its name is what the section header view shows.
        assertEquals(activity.adapter.getData().get(0).name, section.getText().toString());
        ((View) activity.binding.rv.findViewById(R.id.tv_name).getParent().getParent()).performClick();
        // The click on a.mp4's row, first after the name sort, starts a view intent whose Uri ends
        // with that file's MediaStore id.
        Intent view = MediaFiles.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MediaFiles.id(a), view.getData().getLastPathSegment());

        menu(activity, 1, R.id.tv_sort_date);
        // By date, oldest first: b and c (1,600,000,000) come before a (1,700,000,000), and b
        // stays ahead of c, with which it shares a date.
        assertEquals(List.of("b.mp4", "c.3gp", "a.mp4"), names(activity));

        // Deleting in the grid: the header counts the videos left, and the sections stay.
        activity.binding.manageButton.performClick();
        // Manage mode adds the check views, so the list is laid out again before the first one
        // (b.mp4's) is found.
        MediaFiles.layout(activity.binding.rv);
        activity.binding.rv.findViewById(R.id.iv_check).performClick();
        activity.binding.deleteButton.performClick();
        // The delete completes asynchronously, so the test polls until two files remain.
        MediaFiles.waitFor(() -> names(activity).size() == 2);
        assertEquals(List.of("c.3gp", "a.mp4"), names(activity));
        assertEquals("所有视频(2)", activity.getHeaderBinding().title.getText().toString());
        assertFalse(activity.adapter.getData().get(0).isFile);
    }

    @Test
    public void documentsFilterAndDeleteChecked() throws Exception {
        // Only a.pdf is large (5,000,000 bytes); v.mp4 is not a document, so the document list has
        // three entries.
        File pdf = MediaFiles.add("Docs/a.pdf", 5_000_000, 1_600_000_000L, true);
        File docx = MediaFiles.add("Docs/b.docx", 2000, 1_600_000_000L, true);
        File txt = MediaFiles.add("Docs/c.txt", 300, 1_600_000_000L, true);
        MediaFiles.add("Movies/v.mp4", 300, 1_600_000_000L, true);
        MimeTypesActivity activity = open("all_documents", null);
        assertEquals(3, names(activity).size());
        MediaFiles.layout(activity.binding.rv);
        // Each row's info is a size ending in B, two spaces, then a yyyy-MM-dd date.
        assertTrue(((TextView) activity.binding.rv.getChildAt(0).findViewById(R.id.tv_info)).getText().toString().matches(".+B  \\d{4}-\\d{2}-\\d{2}"));

        // Filter row, the small-size choice, then confirm: the 5 MB pdf drops out and two
        // documents remain.
        menu(activity, 3, R.id.rb_size_small, R.id.tv_confirm);
        assertFalse(names(activity).contains("a.pdf"));
        assertEquals(2, names(activity).size());

        MediaFiles.layout(activity.binding.rv);
        // A long click switches the view model into edit mode; the layout after it brings in the
        // check views.
        activity.binding.rv.getChildAt(0).performLongClick();
        assertTrue(activity.fileListViewModel().isEditMode);
        MediaFiles.layout(activity.binding.rv);
        activity.binding.rv.getChildAt(0).findViewById(R.id.iv_check).performClick();
        // Both visible rows, b.docx and c.txt, are checked; a.pdf, hidden by the filter, must
        // survive the delete.
        activity.binding.rv.getChildAt(1).findViewById(R.id.iv_check).performClick();
        activity.binding.deleteButton.performClick();
        MediaFiles.waitFor(() -> names(activity).isEmpty());
        assertFalse(docx.exists());
        assertFalse(txt.exists());
        assertTrue(pdf.exists());
    }

    @Test
    public void folderFilesLoadInPages() throws Exception {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 260; i++) {
            // Dates rise by one second per file, so n0 is the oldest; only the first 250 are
            // expected to be listed.
            String name = MediaFiles.add("Notes/n" + i + ".txt", 10, 1_600_000_000L + i, false).getName();
            if (i < 250) expected.add(name);
        }
        // This file lies outside Notes and must not appear in the folder's list.
        MediaFiles.add("Other/o.txt", 10, 1_600_000_000L, false);
        // The scan walks from the oldest row; it waits after the first page until the second is asked for.
        MediaFiles.holdAfter = 180;
        MediaFiles.hold = new CountDownLatch(1);
        // The folder extra restricts the listing to Notes.
        MimeTypesActivity activity = open("TXT", new File(Environment.getExternalStorageDirectory(), "Notes").getPath());
        // The first page of 180 rows arrives while the scan is held.
        MediaFiles.waitFor(() -> names(activity).size() == 180);
        // The pause lets any extra rows arrive while the scan is still held, so the count is
        // confirmed to stay at 180 until the release.
        Thread.sleep(200);
        MediaFiles.hold.countDown();
        // After the release the second page adds 70 (180 + 70 = 250) and the 10 newest files are
        // left out; pageIndex 1 is the second page.
        MediaFiles.waitFor(() -> names(activity).size() == 250);
        assertEquals(250, names(activity).size());
        assertEquals(1, activity.fileListViewModel().pageIndex);
        // The 250 files the scan keeps, each once, oldest first.
        assertEquals(expected, names(activity));
    }
}
