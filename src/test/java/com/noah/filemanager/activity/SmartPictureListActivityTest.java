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
import java.util.List;

import app.binding.CheckablePanelBinding;
import app.storage.model.FileItem;
import app.utils.FileSize;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartPictureListActivityTest {

    @Test
    public void similarGroupKeepsTheBestAndDeletesTheRest() throws Exception {
        PictureFixture.reset();
        File plain = picture("DCIM/a.png", 0, false);
        File dotted = picture("DCIM/b.png", 0, true);
        File larger = plain.length() >= dotted.length() ? plain : dotted;
        File smaller = larger == plain ? dotted : plain;
        SmartPictureActivity scan = Robolectric.buildActivity(SmartPictureActivity.class).setup().get();
        waitFor(() -> scan.binding.pictureSameLoading.getVisibility() == View.GONE);
        scan.binding.clPictureSimilar.performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();

        SmartPictureListActivity activity = Robolectric.buildActivity(SmartPictureListActivity.class, intent).setup().get();
        CheckablePanelBinding binding = activity.binding;
        waitFor(() -> activity.getAdapter().getData().size() == 1);
        List<FileItem> files = activity.getAdapter().getItem(0).getFiles();
        assertEquals(larger.getPath(), files.get(0).getFilePath());
        assertFalse(files.get(0).getSelected());
        assertTrue(files.get(1).getSelected());
        String deleteOne = "删除1张 (" + FileSize.format(smaller.length(), 1) + ")";
        assertEquals(deleteOne, binding.btnDelete.getText().toString());
        assertEquals("相似图片", binding.tvTitle.getText().toString());

        binding.checkBox.setChecked(false);
        assertEquals("删除", binding.btnDelete.getText().toString());
        assertFalse(binding.btnDelete.isEnabled());
        binding.checkBox.setChecked(true);
        assertEquals(deleteOne, binding.btnDelete.getText().toString());

        // The next page is empty and ends paging.
        waitFor(() -> activity.getAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        binding.btnDelete.performClick();
        // The reload after the delete finds no group left.
        waitFor(() -> binding.checkBox.getVisibility() == View.GONE);
        assertFalse(smaller.exists());
        assertTrue(larger.exists());
        assertEquals(0, activity.getAdapter().getData().size());
        assertEquals("删除", binding.btnDelete.getText().toString());
    }
}
