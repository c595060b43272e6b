/*
 * Stands in for the MediaStore files table: a content provider under the authority media, backed
 * by an in-memory SQLite table. Tests call reset first, which makes a fresh table and registers
 * the provider, then add rows, optionally with files of matching size on disk. The screens'
 * queries then read those rows. The remaining helpers poll the main looper, read started intents
 * and toasts, and lay views out at a fixed size.
 */
package com.noah.filemanager.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** MediaStore files table for the list screens' tests: rows (and files) the test makes. */
public class MediaFiles extends ContentProvider {
    /**
     * Shared by the static helpers and by query; reset replaces it, so rows never carry over
     * between tests that reset.
     */
    static SQLiteDatabase db;
    /** When set, a walk back from a query's last row waits, this many rows read, until released. */
    static CountDownLatch hold;
    /**
     * Counted back from the last row; query shows where the wait falls.
     */
    static int holdAfter;

    public static void reset() {
        hold = null;
        // A null path creates an in-memory database, so each reset starts from an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER, duration INTEGER, date_added INTEGER)");
        // Registers this provider for the media authority, so content resolver queries there reach
        // query below.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
    }

    /** Adds a row; with a real file on disk of that many bytes when create is true. */
    public static File add(String name, int size, long modifiedSeconds, boolean create) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        if (create) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file holds size zero bytes, so its length on disk matches the _size column.
                out.write(new byte[size]);
            }
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName());
        values.put("_size", size);
        values.put("date_modified", modifiedSeconds);
        // date_added is set to the modification time, so orderings by either column agree.
        values.put("date_added", modifiedSeconds);
        values.put("duration", 0);
        db.insert("files", null, values);
        return file;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds. The condition is checked before
        // each sleep, and a timeout ends quietly, leaving the caller's assertions to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The media store id of a file's row, which ends the Uri of a view intent for it. */
    static String id(File file) {
        // Uses the first row whose _data is that absolute path.
        Cursor cursor = db.query("files", new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    /** Waits for the view intent a tap starts (files open on a worker thread). */
    static Intent started() throws InterruptedException {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Text of the last toast; ToastUtils shows it in its own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Every Uri under the authority reads the same files table; projection, selection and sort
        // pass straight to SQLite.
        Cursor cursor = db.query("files", projection, selection, args, null, null, sort);
        // The latch is read once per query, so changing hold later doesn't affect cursors already
        // returned.
        CountDownLatch latch = hold;
        return latch == null ? cursor : new CursorWrapper(cursor) {
            @Override public boolean moveToPrevious() {
                try {
                    // With 5 rows and holdAfter 2, a walk from position 4 reads rows 4 and 3 and
                    // waits at position 3 before stepping to 2. The wait gives up after 20 seconds
                    // and then moves on.
                    if (getPosition() == getCount() - holdAfter) latch.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.moveToPrevious();
            }
        };
    }
    @Override public String getType(Uri uri) { return null; }
    /**
     * Writes through the resolver change nothing; rows come only from add.
     */
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
