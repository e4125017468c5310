package windinfo.android.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.selmetix.db.DatabaseHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * The ORMLite helper of the WFC database (WindInvestor.db), opened at the app's schema version
 * (DatabaseHelper.DB_VERSION). Subclasses create and upgrade their tables in onCreate and
 * onUpgrade, which get the database as WCDB's SQLiteDatabase; a version change calls onUpgrade.
 */
public class WindInfoHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "WindInvestor.db";

    protected final Context mContext;

    public WindInfoHelper(Context context) {
        super(context, DATABASE_NAME, null, DatabaseHelper.DB_VERSION);
        mContext = context;
    }

    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreate(new SQLiteDatabase(database), connectionSource);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(database), connectionSource);
    }
}
