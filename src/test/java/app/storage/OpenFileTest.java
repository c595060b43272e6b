/*
 * Checks that StorageUtils.openFile starts a view intent for a file under external storage. The
 * intent must carry the file's MIME type, a content Uri from the app's FileProvider authority and
 * read permission for the receiver. The start may happen later, so the shared check polls for it
 * while idling the main looper.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private File file(String name) throws Exception {
        // The file stays empty and only its parent folder is created; the checks look at its Uri
        // and type, not its contents.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private Intent assertViewIntent(File file, String type) throws Exception {
        ShadowApplication app = shadowOf(activity.getApplication());
        // Runs up to 500 rounds of 10 ms, about five seconds; if nothing has started by then,
        // assertNotNull reports it.
        for (int i = 0; i < 500 && app.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Intent intent = app.getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(type, intent.getType());
        assertEquals(FileProvider.getUriForFile(activity, "com.aggreg.gtssuspen.fileprovider", file), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return intent;
    }

    @Test
    public void pdfOpensWithViewIntent() throws Exception {
        File pdf = file("report.pdf");
        StorageUtils.openFile(activity, pdf.getAbsolutePath(), false, 0, false, 12);
        assertViewIntent(pdf, "application/pdf");
    }

    @Test
    public void apkOpensInstallIntent() throws Exception {
        File apk = file("app.apk");
        StorageUtils.openFile(activity, apk.getAbsolutePath(), false, 0, false, 12);
        // An apk is also expected as ACTION_VIEW, told apart only by the package archive type.
        assertViewIntent(apk, "application/vnd.android.package-archive");
    }
}
