/*
 * Empties boost_table through one Room SharedSQLiteStatement that the constructor builds.
 * clearBoost acquires that compiled statement, runs it inside a transaction and hands it back with
 * release, so repeated calls reuse the same compiled SQL.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BoostDaoImpl implements BoostDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfClearBoost;

    public BoostDaoImpl(RoomDatabase db) {
        this.__db = db;
        new AtomicBoolean(false);
        this.__preparedStmtOfClearBoost = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM boost_table";
            }
        };
    }

    @Override
    public void clearBoost() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearBoost.acquire();
        // The main-thread check comes before beginTransaction, so no transaction is opened from
        // the main thread.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // On failure, endTransaction runs, release takes the statement back and the error is
        // rethrown. On success, endTransaction runs and release takes the statement back.
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back, which is what happens when
            // executeUpdateDelete throws.
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfClearBoost.release(statement);
            throw e;
        }
        this.__db.endTransaction();
        this.__preparedStmtOfClearBoost.release(statement);
    }
}
