// Stand-in for the maker's lbase library (com.monch.lbase.orm.db): where the app's database lives: file name,
// version and the listener told of a version change.
package com.monch.lbase.orm.db;

import android.content.Context;

import com.monch.lbase.orm.db.impl.SQLiteHelper;

public class DataBaseConfig {

    public final Context context;
    public final String dbName;
    public final int dbVersion;
    public final SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName, int dbVersion,
                          SQLiteHelper.OnUpdateListener onUpdateListener) {
        this.context = context;
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }
}
