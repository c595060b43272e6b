package app.dao;

import e.s.i_2;
import e.s.m;
import e.u.a.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanDaoImpl implements CleanDao {
    public final i_2 __db;
    public final m __preparedStmtOfClearClean;

    public CleanDaoImpl(i_2 db) {
        this.__db = db;
        new AtomicBoolean(false);
        this.__preparedStmtOfClearClean = new m(db) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row of clean_table is deleted.
                return "DELETE FROM clean_table";
            }
        };
    }

    @Override
    public void clearClean() {
        this.__db.b();
        f_2 statement = this.__preparedStmtOfClearClean.a();
        this.__db.a();
        this.__db.g();
        // On failure, h runs, d takes the statement back and the error is rethrown. On success, h
        // runs and the a flag is cleared only when the statement is the cached c.
        try {
            statement.t();
            this.__db.k();
        } catch (Throwable e) {
            this.__db.h();
            this.__preparedStmtOfClearClean.d(statement);
            throw e;
        }
        this.__db.h();
        if (statement == this.__preparedStmtOfClearClean.c) {
            this.__preparedStmtOfClearClean.a.set(false);
        }
    }
}
