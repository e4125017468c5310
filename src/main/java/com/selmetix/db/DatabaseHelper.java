package com.selmetix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's ORMLite database (CommDao reads and writes its tables). A model's table is created the
 * first time CommDao uses it, so opening and upgrading the file change no table.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /** The schema version the app opens (WindInfoConfig opens the database at this version). */
    public static final int DB_VERSION = 58;

    protected final DBHelperConfig config;

    public DatabaseHelper(Context context, DBHelperConfig config) {
        super(context, config.name, null, config.version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
