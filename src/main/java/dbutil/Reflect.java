/*
 * Reads table names from class annotations; both lookups first run Checker.checkNotNull, which
 * only logs, so a null class then fails on getAnnotation and the catch returns null.
 */
package dbutil;

import com.j256.ormlite.table.DatabaseTable;
import com.selmetix.log.log1.Logger;

import app.db.annotations.DatabaseTable2;

public final class Reflect {

    public static String getTableName(Class<?> clazz) {
        try {
            Checker.checkNotNull("clazz is null.", clazz);
            DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
            if (table == null) {
                // Without the annotation the class's simple name is used, e.g. a class Foo maps to
                // table Foo.
                return clazz.getSimpleName();
            }
            return table.tableName();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.util.Reflect", e);
            return null;
        }
    }

    public static String[] getDbAndTable(Class<?> clazz) {
        try {
            Checker.checkNotNull("clazz is null.", clazz);
            DatabaseTable2 dbAndTable = clazz.getAnnotation(DatabaseTable2.class);
            if (dbAndTable == null) {
                // Unlike getTableName, a class without DatabaseTable2 gets null here rather than a
                // default.
                return null;
            }
            return new String[]{dbAndTable.db(), dbAndTable.table()};
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.util.Reflect", e);
            return null;
        }
    }
}
