/*
 * Checks SmartPictureActivity's three panels (similar, same and screenshots) against pictures made
 * by PictureFixture, with native graphics so that bitmaps hold real pixels. scan waits until all
 * three loading views are gone before results are read. One test seeds two near-identical
 * pictures, one picture with a byte copy and one screenshot, then checks each panel's size text
 * and the list it opens; the other seeds nothing and expects the empty text everywhere.
 */
package com.noah.filemanager.activity;

import static com.noah.filemanager.activity.PictureFixture.picture;
import static com.noah.filemanager.activity.PictureFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.filemanager.binding.ActivitySmartPictureBinding;
import app.utils.FileSize;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartPictureActivityTest {

    @Before
    public void setUp() throws Exception {
        // Empties the app tables and MediaStore and creates the database that picture uses.
        PictureFixture.reset();
    }

    private static ActivitySmartPictureBinding scan(SmartPictureActivity activity) throws Exception {
        ActivitySmartPictureBinding binding = activity.binding;
        // Each panel finishes on its own, so all three loading views must be gone.
        waitFor(() -> binding.pictureSimilarLoading.getVisibility() == View.GONE
                && binding.pictureSameLoading.getVisibility() == View.GONE
                && binding.pictureScreenshotsLoading.getVisibility() == View.GONE);
        return binding;
    }

    @Test
    public void panelsShowFoundPicturesAndOpenTheirLists() throws Exception {
        File similar1 = picture("DCIM/a.png", 0, false);
        // Same pattern as a.png with the one-pixel dot: similar but not identical.
        File similar2 = picture("DCIM/b.png", 0, true);
        File same1 = picture("DCIM/c.png", 1, false);
        // A byte copy in another folder makes c.png and its copy identical.
        PictureFixture.copy(same1, "Download/c.png");
        File shot = picture("Pictures/Screenshots/s.png", 2, false);

        SmartPictureActivity activity = Robolectric.buildActivity(SmartPictureActivity.class).setup().get();
        ActivitySmartPictureBinding binding = scan(activity);

        // Each panel shows its pictures' total size with one decimal; the identical pair counts
        // twice the one length.
        assertEquals(FileSize.format(similar1.length() + similar2.length(), 1), binding.tvPictureSimilarResult.getText().toString());
        assertEquals(FileSize.format(same1.length() * 2, 1), binding.tvPictureSameResult.getText().toString());
        assertEquals(FileSize.format(shot.length(), 1), binding.tvPictureScreenshotsResult.getText().toString());
        // The same-pictures panel shows a cover image.
        assertEquals(View.VISIBLE, binding.rivPictureSameCover.getVisibility());
        assertEquals("扫描完成，可放心安全管理", binding.tvScanStatus.getText().toString());

        // Similar and same both open SmartPictureListActivity and differ only in
        // EXTRA_PICTURE_TYPE; screenshots opens its own activity.
        binding.clPictureSimilar.performClick();
        Intent similarList = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartPictureListActivity.class.getName(), similarList.getComponent().getClassName());
        assertEquals("相似图片", similarList.getStringExtra(SmartPictureListActivity.EXTRA_PICTURE_TYPE));
        binding.clPictureSame.performClick();
        assertEquals("重复图片", shadowOf(activity).getNextStartedActivity().getStringExtra(SmartPictureListActivity.EXTRA_PICTURE_TYPE));
        binding.clPictureScreenshots.performClick();
        assertEquals(ScreenshotsPictureListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPicturesEachPanelIsClean() throws Exception {
        // After reset there are no pictures for any panel.
        ActivitySmartPictureBinding binding = scan(Robolectric.buildActivity(SmartPictureActivity.class).setup().get());

        assertEquals("很干净，未发现", binding.tvPictureSimilarResult.getText().toString());
        assertEquals("很干净，未发现", binding.tvPictureSameResult.getText().toString());
        assertEquals("很干净，未发现", binding.tvPictureScreenshotsResult.getText().toString());
        // Without screenshots, no cover is shown.
        assertEquals(View.GONE, binding.rivPictureScreenshotsCover.getVisibility());
    }
}
