/*
 * Removes every row of clean_table using one SharedSQLiteStatement built in the constructor.
 * clearClean borrows the compiled statement with acquire, runs it in a transaction and returns it
 * with release, so the SQL is compiled once and reused on later calls.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanDaoImpl implements CleanDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfClearClean;

    public CleanDaoImpl(RoomDatabase db) {
        this.__db = db;
        new AtomicBoolean(false);
        this.__preparedStmtOfClearClean = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM clean_table";
            }
        };
    }

    @Override
    public void clearClean() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearClean.acquire();
        // This check runs before beginTransaction, so a main-thread call throws without opening a
        // transaction.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // On failure, endTransaction runs, release takes the statement back and the error is
        // rethrown. On success, endTransaction runs and release takes the statement back.
        try {
            statement.executeUpdateDelete();
            // Only reached when the delete succeeds; a throw skips it, and endTransaction in the
            // catch then rolls the delete back.
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfClearClean.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfClearClean.release(statement);
    }
}
