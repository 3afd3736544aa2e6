// Stand-in for the maker's lbase library (com.monch.lbase.orm.db.model): what SQLite does when an update breaks
// a constraint (the SQLiteDatabase.CONFLICT_* value).
package com.monch.lbase.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {

    None(SQLiteDatabase.CONFLICT_NONE);

    private final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getAlgorithm() {
        return algorithm;
    }
}
