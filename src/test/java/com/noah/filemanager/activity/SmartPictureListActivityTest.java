/*
 * Pages through similar-picture groups in SmartPictureListActivity and deletes all but the best of
 * each group. 21 pairs are made so the first page holds 20 groups and the second holds one. The
 * keep-best checkbox decides whether each group's second picture is selected, and the delete
 * button text follows the selected count and total size.
 */
package com.noah.filemanager.activity;

import static com.noah.filemanager.activity.PictureFixture.picture;
import static com.noah.filemanager.activity.PictureFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.CheckablePanelBinding;
import app.storage.model.FileGroup;
import app.storage.model.FileItem;
import app.utils.FileSize;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartPictureListActivityTest {

    /** The delete button's text for the selected pictures of the groups shown. */
    private static String deleteText(List<FileGroup> groups) {
        // Assumes exactly one selected picture per group, the one at index 1; the text is the
        // prefix, the group count, then the summed size with one decimal in parentheses.
        long size = 0;
        for (FileGroup group : groups) size += group.getFiles().get(1).getFileSize();
        return "删除" + groups.size() + "张 (" + FileSize.format(size, 1) + ")";
    }

    @Test
    public void similarGroupsKeepTheBestAcrossPagesAndDeleteTheRest() throws Exception {
        PictureFixture.reset();
        // 21 groups of two: one page of 20 and a second page of one.
        for (int group = 0; group < 21; group++) {
            // Pattern group + 3 gives every pair its own count of black cells (3 to 23); the b
            // picture adds the dot.
            picture("DCIM/a" + group + ".png", group + 3, false);
            picture("DCIM/b" + group + ".png", group + 3, true);
        }
        SmartPictureActivity scan = Robolectric.buildActivity(SmartPictureActivity.class).setup().get();
        // Only the similar panel has to finish before its list is opened.
        waitFor(() -> scan.binding.pictureSimilarLoading.getVisibility() == View.GONE);
        scan.binding.clPictureSimilar.performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();

        SmartPictureListActivity activity = Robolectric.buildActivity(SmartPictureListActivity.class, intent).setup().get();
        CheckablePanelBinding binding = activity.binding;
        waitFor(() -> activity.getAdapter().getData().size() == 20);
        for (FileGroup group : activity.getAdapter().getData()) {
            List<FileItem> files = group.getFiles();
            // The larger or equal file comes first and is kept unselected; the second is selected.
            assertTrue(files.get(0).getFileSize() >= files.get(1).getFileSize());
            assertFalse(files.get(0).getSelected());
            assertTrue(files.get(1).getSelected());
        }
        assertEquals(deleteText(activity.getAdapter().getData()), binding.btnDelete.getText().toString());
        assertEquals("相似图片", binding.tvTitle.getText().toString());

        // Keep-best off: the second page loads unselected like the first, and nothing is to delete.
        binding.checkBox.setChecked(false);
        assertEquals("删除", binding.btnDelete.getText().toString());
        assertFalse(binding.btnDelete.isEnabled());
        // The 21st group also loads unselected.
        activity.getAdapter().getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> activity.getAdapter().getData().size() == 21);
        assertEquals("删除", binding.btnDelete.getText().toString());
        assertFalse(binding.btnDelete.isEnabled());

        // Checking again selects the second picture in all 21 groups.
        binding.checkBox.setChecked(true);
        assertEquals(deleteText(activity.getAdapter().getData()), binding.btnDelete.getText().toString());
        // The next page is empty and ends paging.
        activity.getAdapter().getLoadMoreModule().loadMoreToLoading();
        // The empty third page sets the status to End.
        waitFor(() -> activity.getAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // Copied because the adapter's data is replaced when the list reloads.
        List<FileGroup> groups = new ArrayList<>(activity.getAdapter().getData());
        binding.btnDelete.performClick();
        // The reload after the delete finds no group left.
        waitFor(() -> binding.checkBox.getVisibility() == View.GONE);
        for (FileGroup group : groups) {
            // The kept first picture stays on disk and the second is deleted.
            assertTrue(new File(group.getFiles().get(0).getFilePath()).exists());
            assertFalse(new File(group.getFiles().get(1).getFilePath()).exists());
        }
        assertEquals(0, activity.getAdapter().getData().size());
        assertEquals("删除", binding.btnDelete.getText().toString());
    }
}
