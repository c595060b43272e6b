/*
 * Exercises the audio list screen against the MediaFiles table. Every test starts from three audio
 * files and a text file, opens the screen from an intent and waits for the adapter to fill. It
 * then drives the more menu's popup and dialogs, row taps, check marks and the delete button, and
 * reads results from the adapter's items and the latest toast.
 */
package com.noah.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import app.common.model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {
    File big, mid, small;

    @Before
    public void setUp() throws Exception {
        MediaFiles.reset();
        // Sizes of 500, 3000 and 2,000,000 bytes give a clear ascending order: c.flac, b.mp3,
        // a.wav. note.txt is not audio and must never be listed, which is why three items are
        // expected.
        mid = MediaFiles.add("Music/b.mp3", 3000, 1_600_000_000L, true);
        big = MediaFiles.add("Music/a.wav", 2_000_000, 1_700_000_000L, true);
        small = MediaFiles.add("Music/c.flac", 500, 1_650_000_000L, true);
        MediaFiles.add("Music/note.txt", 100, 1_650_000_000L, true);
    }

    private static AudioListActivity open(Intent intent) throws Exception {
        AudioListActivity activity = Robolectric.buildActivity(AudioListActivity.class, intent).setup().get();
        // The list fills only after setup, so the wait holds until the adapter exists and has
        // items.
        MediaFiles.waitFor(() -> activity.audioAdapter != null && activity.audioAdapter.getData().size() > 0);
        return activity;
    }

    private static List<String> names(AudioListActivity activity) {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.audioAdapter.getData()) names.add(item.name);
        return names;
    }

    /** Clicks a more-menu row (0 refresh, 1 sort, 2 view, 3 filter), then views of the dialog it opens. */
    private static void menu(AudioListActivity activity, int row, int... dialogViews) {
        activity.findViewById(R.id.iv_more).performClick();
        assertTrue(activity.morePopupWindow.isShowing());
        RecyclerView rv = activity.morePopupView.findViewById(R.id.recycler_view);
        // The popup's list has no children until it is measured and laid out, so it is laid out
        // before its row is tapped.
        MediaFiles.layout(rv);
        rv.getChildAt(row).performClick();
        // Row 0 falls through to the filter dialog here; with no dialog views given for that row,
        // the loop below does nothing.
        android.app.Dialog dialog = row == 1 ? activity.sortDialog : row == 2 ? activity.moreOptionsDialog : activity.filterDialog;
        for (int id : dialogViews) dialog.findViewById(id).performClick();
    }

    @Test
    public void audioCardListsSortsSwitchesAndOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.clAudio).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), intent.getComponent().getClassName());
        AudioListActivity activity = open(intent);
        assertEquals(3, names(activity).size());
        // The label ends with the number of listed files, 3 here.
        assertEquals("所有音频3", ((TextView) activity.findViewById(R.id.tv_list_size)).getText().toString());

        menu(activity, 1, R.id.tv_sort_size);
        assertEquals(List.of("c.flac", "b.mp3", "a.wav"), names(activity));

        // The size order chosen above survives the switch to grid, so position 2 is still a.wav,
        // the file in big.
        menu(activity, 2, R.id.tv_view_grid);
        assertTrue(activity.binding.rvPic.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, names(activity).size());

        MediaFiles.layout(activity.binding.rvPic);
        activity.binding.rvPic.getChildAt(2).performClick();
        Intent view = MediaFiles.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent's Uri ends in the media id of big's row, not in its path.
        assertEquals(MediaFiles.id(big), view.getData().getLastPathSegment());
    }

    @Test
    public void sizeFilterKeepsMatchingAndResetShowsAll() throws Exception {
        AudioListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class));
        // The small size option drops a.wav at 2,000,000 bytes and keeps the 500 and 3000 byte
        // files.
        menu(activity, 3, R.id.rb_size_small, R.id.tv_confirm);
        assertEquals(2, names(activity).size());
        assertFalse(names(activity).contains("a.wav"));

        menu(activity, 3, R.id.tv_reset);
        assertEquals(3, names(activity).size());
    }

    @Test
    public void deleteNeedsCheckedFilesAndRemovesThem() throws Exception {
        AudioListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class));
        MediaFiles.layout(activity.binding.rvPic);
        // A long press shows the delete button before anything is checked.
        activity.binding.rvPic.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.binding.deleteButton.getVisibility());

        activity.binding.deleteButton.performClick();
        MediaFiles.waitFor(() -> MediaFiles.toast() != null);
        assertEquals("请选择需要删除的文件", MediaFiles.toast());

        MediaFiles.layout(activity.binding.rvPic);
        activity.binding.rvPic.getChildAt(0).findViewById(R.id.iv_check).performClick();
        activity.binding.rvPic.getChildAt(1).findViewById(R.id.iv_check).performClick();
        // This test doesn't fix the default order, so names are captured before deleting and the
        // files on disk are checked by those names.
        List<String> before = names(activity);
        activity.binding.deleteButton.performClick();
        MediaFiles.waitFor(() -> activity.audioAdapter.getData().size() == 1);
        assertEquals("2个文件删除成功", MediaFiles.toast());
        assertEquals(List.of(before.get(2)), names(activity));
        assertFalse(new File(mid.getParent(), before.get(0)).exists());
        assertFalse(new File(mid.getParent(), before.get(1)).exists());
        assertTrue(new File(mid.getParent(), before.get(2)).exists());
        assertEquals("所有音频1", ((TextView) activity.findViewById(R.id.tv_list_size)).getText().toString());
    }
}
