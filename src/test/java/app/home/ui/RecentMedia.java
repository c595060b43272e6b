package app.home.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** MediaStore files table (in SQLite, so selections work) with the files the test makes. */
public class RecentMedia extends ContentProvider {
    static SQLiteDatabase db;

    public static void reset() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_data TEXT, title TEXT, _size INTEGER, date_modified INTEGER)");
        Robolectric.setupContentProvider(RecentMedia.class, "media");
    }

    /** A file of size bytes on the emulated storage, modified secondsAgo before now, and its row. */
    public static File add(String name, int size, long secondsAgo) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", file.getName());
        values.put("_size", size);
        values.put("date_modified", System.currentTimeMillis() / 1000 - secondsAgo);
        db.insert("files", null, values);
        return file;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return db.query("files", projection, selection, args, null, null, sort);
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
