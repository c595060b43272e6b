/*
 * Backs the picture tests with an in-memory SQLite images table served as MediaStore, PNG files on
 * emulated storage each given a matching row, and helpers to run work off the main thread and to
 * pump the main looper until a condition holds. reset must run first in every test, because both
 * the provider and addMedia use the database it creates. picture and copy write the file before
 * calling addMedia, since the row copies the file's length and modification time.
 */
package com.noah.filemanager.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.gmiles.base.database.XmRoomDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Pictures on the emulated storage with their MediaStore rows, and waiting helpers. */
final class PictureFixture {

    /** The images table of MediaStore, kept in an SQLite database so selections work. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * Static so that the registered provider and addMedia share one database; each reset
         * replaces it.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri is ignored: every query reads the images table with the caller's selection,
            // arguments and order, with no grouping.
            return db.query("images", projection, selection, args, null, null, order);
        }
        @Override public int delete(Uri uri, String selection, String[] args) {
            // Deletes only the row whose _id is the Uri's last segment, ignoring the selection,
            // and returns the rows removed (0 for an unknown id).
            return db.delete("images", "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Rows are added only by addMedia, never through the provider.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Empties the app's tables and MediaStore and registers the MediaStore provider. */
    static void reset() throws Exception {
        // clearAllTables runs on a worker thread because Room disallows it on the main thread by
        // default.
        onWorker(() -> { XmRoomDatabase.instance.clearAllTables(); return null; });
        if (MediaProvider.db != null) {
            MediaProvider.db.close();
        }
        // A null path gives an in-memory database; the previous one is closed first.
        MediaProvider.db = SQLiteDatabase.create(null);
        MediaProvider.db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_modified INTEGER)");
        // Registering under MediaStore.AUTHORITY routes media content queries and deletes to this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** A 64x64 PNG, black left (pattern 0), top (1), below the diagonal (2) or, from 3 on, in the
     *  first `pattern` 8x8 cells row by row, white elsewhere; dot makes pixel (0,0) dark grey. */
    static File picture(String path, int pattern, boolean dot) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // From pattern 3 on, the cell index is y / 8 * 8 + x / 8; for example, with
                // pattern 11 all 8 cells of the top row and the first 3 cells of the next row are
                // black, and pixel (9, 17) is in cell 17.
                bitmap.setPixel(x, y, (pattern == 0 ? x < 32 : pattern == 1 ? y < 32 : pattern == 2 ? x < y : y / 8 * 8 + x / 8 < pattern) ? Color.BLACK : Color.WHITE);
            }
        }
        if (dot) {
            // One changed pixel makes the file differ from the same pattern without the dot while
            // the image stays nearly the same.
            bitmap.setPixel(0, 0, Color.rgb(20, 20, 20));
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return addMedia(file);
    }

    static File copy(File source, String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Files.copy without options throws if the target already exists, so each path can be
        // copied to only once per run.
        Files.copy(source.toPath(), file.toPath());
        return addMedia(file);
    }

    static File addMedia(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_size", file.length());
        // lastModified is in milliseconds, while the column holds seconds.
        values.put("date_modified", file.lastModified() / 1000);
        MediaProvider.db.insert("images", null, values);
        return file;
    }

    static <T> T onWorker(Callable<T> work) throws Exception {
        // Each call gets its own single-thread executor and waits at most 20 s; a timeout throws
        // TimeoutException.
        return Executors.newSingleThreadExecutor().submit(work).get(20, TimeUnit.SECONDS);
    }

    static <T> T call(Callable<T> work) {
        try {
            return onWorker(work);
        } catch (Exception e) {
            // Checked exceptions become AssertionError, so the call can be used inside
            // BooleanSupplier lambdas passed to waitFor.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and frames) until the condition holds; fails after 20 s. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Main looper tasks up to 20 ms ahead are run, then real time passes so background
            // threads can post their results.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
