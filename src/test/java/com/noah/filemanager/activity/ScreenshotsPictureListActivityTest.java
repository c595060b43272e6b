/*
 * Runs the screenshot path end to end: 25 files in Pictures/Screenshots with MediaStore rows, a
 * SmartPictureActivity scan that stores them in the app database, then
 * ScreenshotsPictureListActivity opened from the screenshots panel. The list loads 20, then 5
 * more; after the select-all click, row 0 is clicked off, and the delete leaves exactly that one
 * file on disk and in the list.
 */
package com.noah.filemanager.activity;

import static com.noah.filemanager.activity.PictureFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.gmiles.base.database.XmRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.ButtonPanelBinding;
import app.storage.model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotsPictureListActivityTest {

    @Test
    public void screenshotsPageSelectAndDelete() throws Exception {
        PictureFixture.reset();
        File[] shots = new File[25];
        for (int i = 0; i < shots.length; i++) {
            shots[i] = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/s" + i + ".png");
            shots[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(shots[i])) {
                // Each file holds a different byte, so no two screenshots are identical.
                out.write(new byte[]{(byte) i});
            }
            PictureFixture.addMedia(shots[i]);
        }
        SmartPictureActivity scan = Robolectric.buildActivity(SmartPictureActivity.class).setup().get();
        waitFor(() -> scan.binding.pictureScreenshotsLoading.getVisibility() == View.GONE);
        // The panel is shown before the rows are stored.
        waitFor(() -> PictureFixture.call(() -> XmRoomDatabase.instance.imageFileDao().getAll().size()) == 25);
        scan.binding.clPictureScreenshots.performClick();

        // Built from the intent the panel click started.
        ScreenshotsPictureListActivity activity = Robolectric.buildActivity(ScreenshotsPictureListActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        ButtonPanelBinding binding = activity.binding;
        // The first page holds 20 of the 25.
        waitFor(() -> activity.getAdapter().getData().size() == 20);
        assertEquals("截图", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.txtPhoneFull.getVisibility());
        // Triggers load-more, which brings in the last 5.
        activity.getAdapter().getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> activity.getAdapter().getData().size() == 25);

        binding.txtPhoneFull.performClick();
        // Pending adapter updates are applied first, so row 0's view shows the new selection
        // before it is clicked.
        waitFor(() -> !binding.rv.hasPendingAdapterUpdates());
        FileItem kept = activity.getAdapter().getItem(0);
        binding.rv.getLayoutManager().findViewByPosition(0).performClick();
        assertFalse(kept.getSelected());
        assertTrue(activity.getAdapter().getItem(24).getSelected());

        binding.btnClean.performClick();
        // The button is enabled again once the delete finishes, and 24 of the 25 rows are gone.
        waitFor(() -> binding.btnClean.isEnabled() && activity.getAdapter().getData().size() == 1);
        assertEquals("删除", binding.btnClean.getText().toString());
        int left = 0;
        for (File shot : shots) {
            left += shot.exists() ? 1 : 0;
        }
        assertEquals(1, left);
        // The one file left is the one clicked off.
        assertTrue(new File(kept.getFilePath()).exists());
    }
}
