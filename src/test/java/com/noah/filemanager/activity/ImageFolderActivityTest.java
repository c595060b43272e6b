package com.noah.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageFolderActivityTest {
    static final List<String> IMAGES = new ArrayList<>();

    /** MediaStore images: the _data of each image the test made. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : IMAGES) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ImageFolderActivity open(String... names) throws Exception {
        IMAGES.clear();
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            file.createNewFile();
            IMAGES.add(file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ImageFolderActivity activity = Robolectric.buildActivity(ImageFolderActivity.class).setup().get();
        for (int i = 0; i < 500 && activity.loadingDialog.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFoldersWithCountsAndOpensOne() throws Exception {
        ImageFolderActivity activity = open("A/1.jpg", "A/2.png", "B/1.jpg", "B/2.jpg", "B/3.gif");
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("所有图片(5张)", activity.binding.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        RecyclerView rv = activity.binding.rv;
        assertEquals(2, rv.getChildCount());
        ViewGroup b = (ViewGroup) rv.getChildAt(1);
        assertEquals("A", text((ViewGroup) rv.getChildAt(0), R.id.item_name));
        assertEquals("2张", text((ViewGroup) rv.getChildAt(0), R.id.tv_image_count));
        assertEquals("B", text(b, R.id.item_name));
        assertEquals("3张", text(b, R.id.tv_image_count));

        b.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MimeTypesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "B").getAbsolutePath(), started.getStringExtra("folder_path"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noImagesShowsEmptyView() throws Exception {
        ImageFolderActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, activity.binding.rv.getChildCount());
    }
}
