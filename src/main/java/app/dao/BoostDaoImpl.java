package app.dao;

import e.s.i_2;
import e.s.m;
import e.u.a.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BoostDaoImpl implements BoostDao {
    public final i_2 __db;
    public final m __preparedStmtOfClearBoost;

    public BoostDaoImpl(i_2 db) {
        this.__db = db;
        new AtomicBoolean(false);
        this.__preparedStmtOfClearBoost = new m(db) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row of boost_table is deleted.
                return "DELETE FROM boost_table";
            }
        };
    }

    @Override
    public void clearBoost() {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfClearBoost.a();
        this.__db.a();
        this.__db.g();
        // On failure, h runs, d takes the statement back and the error is rethrown. On success, h
        // runs and the a flag is cleared only when the statement is the cached c.
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfClearBoost.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfClearBoost.c) {
            this.__preparedStmtOfClearBoost.a.set(false);
        }
    }
}
