/*
 * Room data access for the image_file table, where imageType splits rows into three groups: 1000,
 * 2000 and 3000. Each group has a reader that returns it newest dateModified first and a writer
 * that deletes it, and queryPage pages through any one group. The constructor creates one insert
 * adapter and four shared delete statements. Each write acquires its statement, runs it inside a
 * transaction and releases it. Each read borrows a RoomSQLiteQuery, reads through a Cursor and
 * closes both in finally.
 */
package app.dao;

import android.database.Cursor;

import com.gmiles.base.database.ImageFile;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageFileDaoImpl implements ImageFileDao {
    /**
     * The write methods call assertNotMainThread on it before beginTransaction, so they throw if
     * run on the main thread.
     */
    public final RoomDatabase __db;
    /**
     * Used only by insert; it turns one ImageFile into the ten bound values of the INSERT
     * statement below.
     */
    public final EntityInsertionAdapter<ImageFile> __insertionAdapterOfImageFile;
    /**
     * Each shared statement compiles its SQL once and is reused; every acquire in this class is
     * paired with a release on both the success path and the failure path.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalid;
    public final SharedSQLiteStatement __preparedStmtOfRelease;
    public final SharedSQLiteStatement __preparedStmtOfClearAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    /**
     * The constructor only creates statement holders; no SQL is executed here.
     */
    public ImageFileDaoImpl(RoomDatabase db) {
        this.__db = db;
        // The adapter holds the INSERT once and is reused by every call to insert.
        this.__insertionAdapterOfImageFile = new EntityInsertionAdapter<ImageFile>(db) {
            // Parameter indexes 1 to 10 follow the column list in createQuery(). Reordering either side puts
            // values into the wrong columns. Null strings are bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, ImageFile imageFile) {
                if (imageFile.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, imageFile.getFilePath());
                }
                // Numeric fields go straight to bindLong with no null check; of these, only fileId
                // can still end up NULL, through nullif in the SQL.
                statement.bindLong(2, imageFile.getImageType());
                statement.bindLong(3, imageFile.getFileSize());
                if (imageFile.getUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imageFile.getUri());
                }
                if (imageFile.getDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageFile.getDate());
                }
                statement.bindLong(6, imageFile.getDateModified());
                statement.bindLong(7, imageFile.getFileId());
                if (imageFile.getFilterKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, imageFile.getFilterKey());
                }
                if (imageFile.getSourceHashCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, imageFile.getSourceHashCode());
                }
                // avgPixel is bound as a long here, and the readers get it back with getInt.
                statement.bindLong(10, imageFile.getAvgPixel());
            }

            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the insert with an exception,
                // which insert lets propagate. nullif(?, 0) stores a fileId of 0 as SQL NULL and
                // keeps any other value, so fileId 0 becomes NULL and fileId 57 stays 57.
                return "INSERT OR ABORT INTO `image_file` (`filePath`,`imageType`,`fileSize`,`uri`,`date`,`dateModified`,`fileId`,`filterKey`,`sourceHashCode`,`avgPixel`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteInvalid = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes the type-1000 rows, which are the same rows getFavorites returns and
                // count includes.
                return "DELETE FROM image_file WHERE imageType = 1000";
            }
        };
        this.__preparedStmtOfRelease = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Used by release: it removes the type-2000 rows, which are the rows getRecent
                // returns.
                return "DELETE FROM image_file WHERE imageType = 2000";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Used by clearAll: it removes only the type-3000 rows, the group getAll returns;
                // the other types stay.
                return "DELETE FROM image_file WHERE imageType = 3000";
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Text equality here uses SQLite's default BINARY collation, so two paths that
                // differ only in letter case do not match.
                return "DELETE FROM image_file WHERE filePath = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearAll.acquire();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // On failure, endTransaction runs, release takes the statement back and the error is
        // rethrown. On success, endTransaction runs and release takes the statement back.
        try {
            statement.executeUpdateDelete();
            // A failing delete leaves the table unchanged, because endTransaction then runs
            // without this mark and rolls back.
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfClearAll.release(statement);
    }

    /**
     * Counts types 1000 and 2000 together and leaves out 3000; for example, 4 rows of type 1000, 6
     * of 2000 and 5 of 3000 give 10.
     */
    @Override
    public long count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM image_file WHERE imageType = 2000 OR imageType = 1000", 0);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means the query has no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) returns exactly one row even on an empty table, so an empty table reads as
            // 0 from that row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            // The cursor is closed before release runs on the query, both on normal return and on
            // exceptions.
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every row with exactly this path, whatever its imageType, so one call can remove
     * entries from all three groups.
     */
    @Override
    public void deleteByPath(String path) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByPath.acquire();
        // A null path binds SQL NULL, which equals no row, so the call commits a transaction that
        // deletes nothing.
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The affected-row count that executeUpdateDelete returns is not passed back, so a
            // caller cannot tell whether the path existed.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPath.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfDeleteByPath.release(statement);
    }

    /**
     * Removes the type-1000 rows; afterwards getFavorites returns an empty list and count drops by
     * the number of rows removed.
     */
    @Override
    public void deleteInvalid() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteInvalid.acquire();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteInvalid.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfDeleteInvalid.release(statement);
    }

    /**
     * Returns the type-3000 rows newest first; when no row matches, the result is an empty list,
     * never null.
     */
    @Override
    public List<ImageFile> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image_file WHERE imageType = 3000 ORDER BY dateModified DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the column order of
            // SELECT * does not matter, and a missing column throws before any row is read.
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterKey");
            int sourceHashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceHashCode");
            int avgPixelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgPixel");
            // getCount sizes the list up front, so adding every row needs no growth.
            ArrayList imageFiles = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in ORDER
            // BY order.
            while (cursor.moveToNext()) {
                // The constructor takes seven columns; filterKey, sourceHashCode and avgPixel come
                // in through setters after it. Text columns are null-checked, while a NULL numeric
                // column reads as 0 through getInt or getLong.
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                imageFiles.add(imageFile);
            }
            return imageFiles;
        } finally {
            // Closing the cursor first frees the result rows before release returns the query
            // object to Room's pool for reuse.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same row mapping as getAll but for type 1000, the rows that deleteInvalid removes.
     */
    @Override
    public List<ImageFile> getFavorites() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image_file WHERE imageType = 1000 ORDER BY dateModified DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterKey");
            int sourceHashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceHashCode");
            int avgPixelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgPixel");
            ArrayList imageFiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                imageFiles.add(imageFile);
            }
            return imageFiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same row mapping as getAll but for type 2000, the rows that release removes.
     */
    @Override
    public List<ImageFile> getRecent() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image_file WHERE imageType = 2000 ORDER BY dateModified DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterKey");
            int sourceHashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceHashCode");
            int avgPixelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgPixel");
            ArrayList imageFiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                imageFiles.add(imageFile);
            }
            return imageFiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the number of rows whose filePath and imageType both match, and no size is summed.
     * Two rows with the same path and type give 2, and a null path gives 0.
     */
    @Override
    public long countByPath(String path, int type) {
        // The number passed to RoomSQLiteQuery.acquire equals the count of ? placeholders bound
        // below, which is 2 here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM image_file WHERE filePath = ? AND imageType = ?", 2);
        if (path == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        query.bindLong(2, type);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * setTransactionSuccessful is reached only when the insert succeeds. After an adapter error,
     * the adapter takes the statement back, the error is rethrown, and finally still runs
     * endTransaction.
     */
    @Override
    public void insert(ImageFile imageFile) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            EntityInsertionAdapter<ImageFile> adapter = this.__insertionAdapterOfImageFile;
            // insert acquires the statement, binds the row, runs it and releases the statement.
            adapter.insert(imageFile);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * type is the imageType, limit the page size and offset the number of rows skipped, newest
     * dateModified first. With limit = 20 and offset = 40, the call returns rows 41 to 60. In
     * SQLite a negative limit means no limit.
     */
    @Override
    public List<ImageFile> queryPage(int type, int limit, int offset) {
        // The placeholders bind in the order type, limit, offset, matching the 3 passed to
        // acquire. A type with no rows, or an offset past the last row, gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image_file WHERE imageType = ? ORDER BY dateModified DESC LIMIT ? OFFSET ?", 3);
        query.bindLong(1, type);
        query.bindLong(2, limit);
        query.bindLong(3, offset);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterKey");
            int sourceHashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceHashCode");
            int avgPixelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgPixel");
            // When limit is positive, the list holds at most limit rows.
            ArrayList imageFiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                imageFiles.add(imageFile);
            }
            return imageFiles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes the type-2000 rows; afterwards getRecent returns an empty list and count reflects
     * only type 1000.
     */
    @Override
    public void release() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfRelease.acquire();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfRelease.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfRelease.release(statement);
    }
}
