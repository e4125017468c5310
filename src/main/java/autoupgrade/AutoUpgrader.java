package autoupgrade;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The automatic upgrade of a table whose model changed: the table is made anew from the model
 * class, and the rows read from the old table before (column name to value) are written back for
 * the columns that the new table still has; a column that is gone is dropped, a new one keeps its
 * default.
 */
public final class AutoUpgrader {
    private AutoUpgrader() {
    }

    public static void upgrade(Class<?> clazz, SQLiteDatabase database, ConnectionSource connectionSource,
                               String db, String table, List<Map<String, String>> rows) throws SQLException {
        TableUtils.dropTable(connectionSource, clazz, true);
        TableUtils.createTable(connectionSource, clazz);
        if (rows == null || rows.isEmpty()) {
            return;
        }
        Set<String> columns = columnsOf(database, table);
        for (Map<String, String> row : rows) {
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Map.Entry<String, String> cell : row.entrySet()) {
                if (columns.contains(cell.getKey())) {
                    names.add("`" + cell.getKey() + "`");
                    values.add(cell.getValue());
                }
            }
            if (names.isEmpty()) {
                continue;
            }
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                marks.append(i == 0 ? "?" : ",?");
            }
            database.execSQL("INSERT INTO `" + table + "` (" + String.join(",", names) + ") VALUES (" + marks + ")",
                    values.toArray());
        }
    }

    private static Set<String> columnsOf(SQLiteDatabase database, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            int name = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(name));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
