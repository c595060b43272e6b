/*
 * Opens the image folders screen the way a user would, from the Documents tab's image folder card,
 * and checks how it groups MediaFiles rows by parent folder. The started intent is handed to a
 * freshly built ImageFolderActivity, whose loading dialog closing marks the end of the folder
 * scan. The list is then laid out so its rows can be read and tapped.
 */
package com.noah.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.fragment.DocumentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageFolderActivityTest {
    /** Launcher, Documents tab, a tap on the card whose type is "image_folder". */
    private ImageFolderActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the tab's fragment transaction run before its list is looked
        // up.
        main.showTab(1);
        ShadowLooper.idleMainLooper();
        RecyclerView cards = main.findViewById(R.id.rv_recent_file);
        MediaFiles.waitFor(() -> cards.getChildCount() > 0);
        DocumentFragment documents = (DocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Stays -1 when no card has the image folder type; with several matches the last one wins.
        int images = -1;
        for (int i = 0; i < documents.getCategoryAdapter().getData().size(); i++) {
            if (documents.getCategoryAdapter().getItem(i).getType().equals("image_folder")) images = i;
        }
        cards.findViewHolderForAdapterPosition(images).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ImageFolderActivity activity = Robolectric.buildActivity(ImageFolderActivity.class, intent).setup().get();
        MediaFiles.waitFor(() -> !activity.loadingDialog.isShowing());
        MediaFiles.layout(activity.binding.rv);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void imagesCardListsFoldersWithCountsAndOpensOne() throws Exception {
        MediaFiles.reset();
        // The table is empty at this point, so the empty view must show.
        assertEquals(View.VISIBLE, open().findViewById(R.id.empty_view).getVisibility());

        String[] names = {"A/1.jpg", "A/2.png", "B/1.jpg", "B/2.jpg", "B/3.gif"};
        // Folder A gets two images and B gets three, each a second older than the one before.
        for (int i = 0; i < names.length; i++) MediaFiles.add(names[i], 10, 1700000000 - i, true);
        ImageFolderActivity activity = open();
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("所有图片(5张)", activity.binding.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        RecyclerView rv = activity.binding.rv;
        // Two rows, A and B, with counts of 2 and 3 in their count labels; the title carries the
        // total of 5.
        assertEquals(2, rv.getChildCount());
        ViewGroup b = (ViewGroup) rv.getChildAt(1);
        assertEquals("A", text(rv.getChildAt(0), R.id.item_name));
        assertEquals("2张", text(rv.getChildAt(0), R.id.tv_image_count));
        assertEquals("B", text(b, R.id.item_name));
        assertEquals("3张", text(b, R.id.tv_image_count));

        b.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MimeTypesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("images", started.getStringExtra("show_mimetype"));
        // The intent carries the whole folder path under external storage, not just the folder
        // name B.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "B").getAbsolutePath(), started.getStringExtra("folder_path"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
