/*
 * Opens RecentFilesActivity from the home card on MainActivity and checks files modified minutes
 * ago: the empty state, one row per document or package, one grouped row for a folder's pictures,
 * taps that start view intents, the back button, and size text under a German locale. Each open
 * call grants permissions and builds a new MainActivity, then builds the activity from the intent
 * that card started. tap sends real touch events through the decor view instead of performClick,
 * so the rows' touch handling is exercised.
 */
package com.noah.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

import app.ui.click.RecentImageAdapter;


@RunWith(RobolectricTestRunner.class)
public class RecentFilesActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger tap (down and up) at the middle of the view on the laid-out screen. */
    private static void tap(RecentFilesActivity activity, View view) {
        // Window coordinates match what the decor view's touch dispatch expects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        // Down at time 0 and up 50 ms later at the same point, so the gesture is read as a tap
        // rather than a move.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static RecentFilesActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_home_recent_files).performClick();
        // The extras come from the home card's own click handling.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecentFilesActivity.class, intent).setup().get();
    }

    @Test
    public void listsThisMonthsFilesOpensThemAndGoesBack() throws Exception {
        MediaFiles.reset();
        // Before any file is added, the list is empty and the no-data view shows.
        RecentFilesActivity empty = open();
        MediaFiles.waitFor(() -> empty.binding.ivBackNoData.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.binding.ivBackNoData.getRoot().getVisibility());

        // Dates are seconds a few minutes back; r.pdf is the newest at 20 s.
        MediaFiles.add("DCIM/Trip/a.jpg", 10, System.currentTimeMillis() / 1000 - 300, true);
        MediaFiles.add("DCIM/Trip/b.jpg", 10, System.currentTimeMillis() / 1000 - 200, true);
        MediaFiles.add("DCIM/Trip/c.jpg", 10, System.currentTimeMillis() / 1000 - 100, true);
        MediaFiles.add("Download/app.apk", 100, System.currentTimeMillis() / 1000 - 50, true);
        MediaFiles.add("Documents/r.pdf", 2048, System.currentTimeMillis() / 1000 - 20, true);
        RecentFilesActivity activity = open();
        RecyclerView list = activity.binding.rv;
        // Five files give three rows, because the three pictures from DCIM/Trip collapse into one
        // row.
        MediaFiles.waitFor(() -> list.getChildCount() == 3);

        // Newest first: pdf (-20 s), apk (-50 s), then the pictures, whose newest is at -100 s.
        View pdf = list.getChildAt(0), apk = list.getChildAt(1), images = list.getChildAt(2);
        assertEquals("r.pdf", text(pdf, R.id.tv_file_name));
        // 2048 bytes shows as 2.0 KB.
        assertEquals("2.0 KB", text(pdf, R.id.tv_file_size));
        assertEquals("app.apk", text(apk, R.id.tv_file_name));
        // Not a readable archive: the default apk icon.
        assertEquals(R.drawable.ic_recent_apk_file_icon, shadowOf(((ImageView) apk.findViewById(R.id.iv_file_icon)).getDrawable()).getCreatedFromResId());
        // The description carries the folder name Trip and the count 3.
        assertEquals("来自Trip的图片3张", text(images, R.id.tv_desc));
        RecyclerView thumbnails = images.findViewById(R.id.rv_recent_file_images);
        assertEquals(View.VISIBLE, thumbnails.getVisibility());
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.ivBackNoData.getRoot().getVisibility());

        // Tapping the apk row opens it, tapping a thumbnail opens that image, each with a view intent.
        tap(activity, apk);
        assertEquals(Intent.ACTION_VIEW, MediaFiles.started().getAction());
        // Scrolling puts the picture row at the top so its thumbnails are on screen before a
        // coordinate tap.
        list.scrollBy(0, images.getTop());
        tap(activity, thumbnails.getLayoutManager().findViewByPosition(1));
        Intent image = MediaFiles.started();
        assertEquals(Intent.ACTION_VIEW, image.getAction());
        // Thumbnail 1 is a path string; the started Uri ends with that file's MediaStore id.
        assertEquals(MediaFiles.id(new File((String) ((RecentImageAdapter) thumbnails.getAdapter()).getItem(1))), image.getData().getLastPathSegment());

        activity.binding.imageView5.performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());

        // Where the decimal separator is a comma, the list and its sizes stay the same.
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as decimal separator, yet the size must still read 2.0
        // KB.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecentFilesActivity german = open();
            MediaFiles.waitFor(() -> german.binding.rv.getChildCount() == 3);
            assertEquals("2.0 KB", text(german.binding.rv.getChildAt(0), R.id.tv_file_size));
        } finally {
            // The default locale is restored even on failure, so later tests are not affected.
            Locale.setDefault(locale);
        }
    }
}
