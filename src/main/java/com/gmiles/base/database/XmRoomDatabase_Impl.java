/*
 * Creates the schema, empties the tables and hands out DAOs for XmRoomDatabase. createOpenHelper
 * gives RoomOpenHelper a schema version 1 delegate. The delegate creates or drops the three
 * tables, and on open it stores the handle and starts invalidation tracking. clearAllTables
 * deletes every row of all three tables in one transaction. Each DAO getter builds its DAO on
 * first use under the instance lock and returns the same one afterwards.
 */
package com.gmiles.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.dao.BoostDao;
import app.dao.BoostDaoImpl;
import app.dao.CleanDao;
import app.dao.CleanDaoImpl;
import app.dao.ImageFileDao;
import app.dao.ImageFileDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up by name: the schema of the three tables and one
 * DAO instance of each kind.
 */
public final class XmRoomDatabase_Impl extends XmRoomDatabase {
    /**
     * Each field is null until its getter first runs. Volatile fields plus synchronized getters
     * keep one DAO per database.
     */
    private volatile ImageFileDao _imageFileDao;
    private volatile CleanDao _cleanDao;
    private volatile BoostDao _boostDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings fill RoomOpenHelper's identity-hash and legacy-hash arguments, which are
        // checked against the stored value when an existing file opens.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types mirror ImageFile: String fields become nullable TEXT, primitives
                // become INTEGER NOT NULL, and fileId is the autoincrement key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `image_file` (`filePath` TEXT, `imageType` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `uri` TEXT, `date` TEXT, `dateModified` INTEGER NOT NULL, `fileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filterKey` TEXT, `sourceHashCode` TEXT, `avgPixel` INTEGER NOT NULL)");
                // clean_table and boost_table each hold only an id column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `clean_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `boost_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `image_file`");
                db.execSQL("DROP TABLE IF EXISTS `clean_table`");
                db.execSQL("DROP TABLE IF EXISTS `boost_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened handle for RoomDatabase and starts change tracking. Without
                // this, observed queries would not learn of writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "xm_room_database_1", "xm_room_database_1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two maps are empty (shadow tables and views). The three names are the tables whose
        // writes are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "image_file", "clean_table", "boost_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because it opens the writable database and runs
        // three deletes.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The three deletes commit together. If one throws, endTransaction runs without
        // setTransactionSuccessful and all of them roll back.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `image_file`");
            db.execSQL("DELETE FROM `clean_table`");
            db.execSQL("DELETE FROM `boost_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized ImageFileDao imageFileDao() {
        // The check sits inside a synchronized method, so two threads asking at once still get the
        // same instance.
        if (_imageFileDao == null) {
            _imageFileDao = new ImageFileDaoImpl(this);
        }
        return _imageFileDao;
    }

    @Override
    public synchronized CleanDao cleanDao() {
        if (_cleanDao == null) {
            _cleanDao = new CleanDaoImpl(this);
        }
        return _cleanDao;
    }

    @Override
    public synchronized BoostDao boostDao() {
        if (_boostDao == null) {
            _boostDao = new BoostDaoImpl(this);
        }
        return _boostDao;
    }
}
