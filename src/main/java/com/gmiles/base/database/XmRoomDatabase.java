/*
 * Declares the database and its three DAO getters, and exposes one shared instance.
 */
package com.gmiles.base.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.context.ContextHolder;
import app.dao.BoostDao;
import app.dao.CleanDao;
import app.dao.ImageFileDao;

/**
 * The app's Room database: image_file, clean_table and boost_table. XmRoomDatabase_Impl holds the
 * schema and hands out the DAOs.
 */
public abstract class XmRoomDatabase extends RoomDatabase {
    /**
     * The instance is built when the class is first loaded. ContextHolder's app context must
     * already be set at that point, which App.onCreate does first.
     */
    public static final XmRoomDatabase instance = Room.databaseBuilder(ContextHolder.Companion.getInstance().getAppContext(), XmRoomDatabase.class, "xm_room_database").build();

    public abstract ImageFileDao imageFileDao();

    public abstract CleanDao cleanDao();

    public abstract BoostDao boostDao();
}
