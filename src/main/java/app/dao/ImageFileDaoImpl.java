package app.dao;

import android.database.Cursor;

import com.gmiles.base.database.ImageFile;

import e.h.b.d_2;
import e.s.e_2;
import e.s.i_2;
import e.s.k;
import e.s.m;
import e.s.o.b_2;
import e.u.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rows are grouped by imageType. 1000 is read by getFavorites and deleted by deleteInvalid, 2000
 * by getRecent and release, and 3000 by getAll and clearAll. count covers 1000 and 2000 only.
 */
public final class ImageFileDaoImpl implements ImageFileDao {
    public final i_2 __db;
    public final e_2<ImageFile> __insertionAdapterOfImageFile;
    public final m __preparedStmtOfDeleteInvalid;
    public final m __preparedStmtOfRelease;
    public final m __preparedStmtOfClearAll;
    public final m __preparedStmtOfDeleteByPath;

    public ImageFileDaoImpl(i_2 db) {
        this.__db = db;
        this.__insertionAdapterOfImageFile = new e_2<ImageFile>(db) {
            // Parameter indexes 1 to 10 follow the column list in c(). Reordering either side puts
            // values into the wrong columns. Null strings are bound as SQL NULL.
            @Override
            public void e(f_2 statement, ImageFile imageFile) {
                if (imageFile.getFilePath() == null) {
                    statement.y(1);
                } else {
                    statement.o(1, imageFile.getFilePath());
                }
                statement.p(2, imageFile.getImageType());
                statement.p(3, imageFile.getFileSize());
                if (imageFile.getUri() == null) {
                    statement.y(4);
                } else {
                    statement.o(4, imageFile.getUri());
                }
                if (imageFile.getDate() == null) {
                    statement.y(5);
                } else {
                    statement.o(5, imageFile.getDate());
                }
                statement.p(6, imageFile.getDateModified());
                // fileId goes into nullif(?, 0), so a fileId of 0 is stored as NULL and not as 0.
                statement.p(7, imageFile.getFileId());
                if (imageFile.getFilterKey() == null) {
                    statement.y(8);
                } else {
                    statement.o(8, imageFile.getFilterKey());
                }
                if (imageFile.getSourceHashCode() == null) {
                    statement.y(9);
                } else {
                    statement.o(9, imageFile.getSourceHashCode());
                }
                statement.p(10, imageFile.getAvgPixel());
            }

            @Override
            public String c() {
                // OR ABORT makes a conflicting row fail the statement and throw, so insert never
                // replaces an existing row.
                return "INSERT OR ABORT INTO `image_file` (`filePath`,`imageType`,`fileSize`,`uri`,`date`,`dateModified`,`fileId`,`filterKey`,`sourceHashCode`,`avgPixel`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteInvalid = new m(db) {
            @Override
            public String c() {
                return "DELETE FROM image_file WHERE imageType = 1000";
            }
        };
        this.__preparedStmtOfRelease = new m(db) {
            @Override
            public String c() {
                return "DELETE FROM image_file WHERE imageType = 2000";
            }
        };
        this.__preparedStmtOfClearAll = new m(db) {
            @Override
            public String c() {
                return "DELETE FROM image_file WHERE imageType = 3000";
            }
        };
        this.__preparedStmtOfDeleteByPath = new m(db) {
            @Override
            public String c() {
                // A comparison with a bound NULL is never true in SQL, so a null path matches no
                // row.
                return "DELETE FROM image_file WHERE filePath = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Deletes only imageType 3000 rows. Rows of types 1000 and 2000 stay.
     */
    @Override
    public void clearAll() {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfClearAll.a();
        this.__db.a();
        this.__db.g();
        // On failure, h runs, d takes the statement back and the error is rethrown. On success, h
        // runs and the a flag is cleared only when the statement is the cached c.
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfClearAll.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfClearAll.c) {
            this.__preparedStmtOfClearAll.a.set(false);
        }
    }

    /**
     * Counts types 1000 and 2000 together. Type 3000 rows are not included.
     */
    @Override
    public long count() {
        k query = k.e("SELECT COUNT(*) FROM image_file WHERE imageType = 2000 OR imageType = 1000", 0);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            // COUNT(*) yields one row even on an empty table. The 0L branch only covers a cursor
            // with no rows.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            // The cursor is closed before f runs on the query, both on normal return and on
            // exceptions.
            cursor.close();
            query.f();
        }
    }

    @Override
    public void deleteByPath(String str) {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfDeleteByPath.a();
        // With a null path nothing is deleted, since filePath = NULL matches no row.
        if (str == null) {
            statement.y(1);
        } else {
            statement.o(1, str);
        }
        this.__db.a();
        this.__db.g();
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfDeleteByPath.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfDeleteByPath.c) {
            this.__preparedStmtOfDeleteByPath.a.set(false);
        }
    }

    /**
     * Deletes imageType 1000 rows, the same rows getFavorites returns.
     */
    @Override
    public void deleteInvalid() {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfDeleteInvalid.a();
        this.__db.a();
        this.__db.g();
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfDeleteInvalid.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfDeleteInvalid.c) {
            this.__preparedStmtOfDeleteInvalid.a.set(false);
        }
    }

    /**
     * Returns only imageType 3000 rows, newest dateModified first.
     */
    @Override
    public List<ImageFile> getAll() {
        k query = k.e("SELECT * FROM image_file WHERE imageType = 3000 ORDER BY dateModified DESC", 0);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter.
            int filePathIndex = d_2.o(cursor, "filePath");
            int imageTypeIndex = d_2.o(cursor, "imageType");
            int fileSizeIndex = d_2.o(cursor, "fileSize");
            int uriIndex = d_2.o(cursor, "uri");
            int dateIndex = d_2.o(cursor, "date");
            int dateModifiedIndex = d_2.o(cursor, "dateModified");
            int fileIdIndex = d_2.o(cursor, "fileId");
            int filterKeyIndex = d_2.o(cursor, "filterKey");
            int sourceHashCodeIndex = d_2.o(cursor, "sourceHashCode");
            int avgPixelIndex = d_2.o(cursor, "avgPixel");
            // Sized to the row count so adding rows does not regrow the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // filterKey, sourceHashCode and avgPixel are not constructor arguments and are set
                // after construction. Nullable text columns are checked with isNull before
                // reading.
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                arrayList.add(imageFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Returns only imageType 1000 rows, newest dateModified first.
     */
    @Override
    public List<ImageFile> getFavorites() {
        k query = k.e("SELECT * FROM image_file WHERE imageType = 1000 ORDER BY dateModified DESC", 0);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            int filePathIndex = d_2.o(cursor, "filePath");
            int imageTypeIndex = d_2.o(cursor, "imageType");
            int fileSizeIndex = d_2.o(cursor, "fileSize");
            int uriIndex = d_2.o(cursor, "uri");
            int dateIndex = d_2.o(cursor, "date");
            int dateModifiedIndex = d_2.o(cursor, "dateModified");
            int fileIdIndex = d_2.o(cursor, "fileId");
            int filterKeyIndex = d_2.o(cursor, "filterKey");
            int sourceHashCodeIndex = d_2.o(cursor, "sourceHashCode");
            int avgPixelIndex = d_2.o(cursor, "avgPixel");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                arrayList.add(imageFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Returns only imageType 2000 rows, newest dateModified first.
     */
    @Override
    public List<ImageFile> getRecent() {
        k query = k.e("SELECT * FROM image_file WHERE imageType = 2000 ORDER BY dateModified DESC", 0);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            int filePathIndex = d_2.o(cursor, "filePath");
            int imageTypeIndex = d_2.o(cursor, "imageType");
            int fileSizeIndex = d_2.o(cursor, "fileSize");
            int uriIndex = d_2.o(cursor, "uri");
            int dateIndex = d_2.o(cursor, "date");
            int dateModifiedIndex = d_2.o(cursor, "dateModified");
            int fileIdIndex = d_2.o(cursor, "fileId");
            int filterKeyIndex = d_2.o(cursor, "filterKey");
            int sourceHashCodeIndex = d_2.o(cursor, "sourceHashCode");
            int avgPixelIndex = d_2.o(cursor, "avgPixel");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                arrayList.add(imageFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Returns the number of rows whose filePath and imageType both match, and no size is summed.
     * Two rows with the same path and type give 2, and a null str gives 0.
     */
    @Override
    public long getTotalSize(String str, int i) {
        // The number passed to k.e equals the count of ? placeholders bound below, which is 2
        // here.
        k query = k.e("SELECT COUNT(*) FROM image_file WHERE filePath = ? AND imageType = ?", 2);
        if (str == null) {
            query.y(1);
        } else {
            query.o(1, str);
        }
        query.p(2, i);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * k is reached only when the insert succeeds. After an adapter error, d takes the statement
     * back, the error is rethrown, and finally still runs h.
     */
    @Override
    public void insert(ImageFile imageFile) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            e_2<ImageFile> adapter = this.__insertionAdapterOfImageFile;
            f_2 statement = adapter.a();
            try {
                adapter.e(statement, imageFile);
                statement.E();
            } catch (Throwable e) {
                adapter.d(statement);
                throw e;
            }
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            this.__db.k();
        } finally {
            this.__db.h();
        }
    }

    /**
     * i is the imageType, i2 the page size and i3 the number of rows skipped, newest dateModified
     * first. With i2 = 20 and i3 = 40, the call returns rows 41 to 60. In SQLite a negative i2
     * means no limit.
     */
    @Override
    public List<ImageFile> queryPage(int i, int i2, int i3) {
        k query = k.e("SELECT * FROM image_file WHERE imageType = ? ORDER BY dateModified DESC LIMIT ? OFFSET ?", 3);
        query.p(1, i);
        query.p(2, i2);
        query.p(3, i3);
        this.__db.b();
        Cursor cursor = b_2.a(this.__db, query, false, null);
        try {
            int filePathIndex = d_2.o(cursor, "filePath");
            int imageTypeIndex = d_2.o(cursor, "imageType");
            int fileSizeIndex = d_2.o(cursor, "fileSize");
            int uriIndex = d_2.o(cursor, "uri");
            int dateIndex = d_2.o(cursor, "date");
            int dateModifiedIndex = d_2.o(cursor, "dateModified");
            int fileIdIndex = d_2.o(cursor, "fileId");
            int filterKeyIndex = d_2.o(cursor, "filterKey");
            int sourceHashCodeIndex = d_2.o(cursor, "sourceHashCode");
            int avgPixelIndex = d_2.o(cursor, "avgPixel");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getInt(imageTypeIndex), cursor.getLong(fileSizeIndex), cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(dateModifiedIndex), cursor.getLong(fileIdIndex));
                imageFile.setFilterKey(cursor.isNull(filterKeyIndex) ? null : cursor.getString(filterKeyIndex));
                imageFile.setSourceHashCode(cursor.isNull(sourceHashCodeIndex) ? null : cursor.getString(sourceHashCodeIndex));
                imageFile.setAvgPixel(cursor.getInt(avgPixelIndex));
                arrayList.add(imageFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Deletes only imageType 2000 rows, the same rows getRecent returns.
     */
    @Override
    public void release() {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfRelease.a();
        this.__db.a();
        this.__db.g();
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfRelease.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfRelease.c) {
            this.__preparedStmtOfRelease.a.set(false);
        }
    }
}
