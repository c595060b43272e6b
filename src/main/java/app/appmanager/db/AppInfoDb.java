/*
 * Holds the SQLiteOpenHelper for appinfo.db and defines the appinfo table's columns; the database
 * opens lazily through dbHelper.
 */
package app.appmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The appinfo table: one row per package (pkg_name is unique), keeping the white-list and
 * notification flags across scans.
 */
public class AppInfoDb {
    public final Context context;
    public final SQLiteOpenHelper dbHelper;

    public AppInfoDb(Context context) {
        this.context = context;
        // Schema version 1; onUpgrade is empty, so raising the version would leave existing tables
        // untouched.
        this.dbHelper = new SQLiteOpenHelper(context, "appinfo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. Because pkg_name is unique, a
                // second plain insert for the same package fails rather than adding a row. The
                // flag and time columns default to 0.
                db.execSQL("create table if not exists appinfo(id integer primary key autoincrement,"
                        + "app_name text,pkg_name text unique,version_code integer,version_name text,"
                        + "is_system_app integer,first_install_time integer,last_update_time integer,"
                        + "in_white_list integer default 0,in_white_list_update_time integer default 0,"
                        + "need_listen_notification integer default 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
