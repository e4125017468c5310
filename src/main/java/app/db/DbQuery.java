/*
 * Runs ORMLite reads against the shared WindInfoHelper and hands each result back two ways: as the
 * return value and through an optional callback. Both queries fetch the DAO for the given class
 * and match the entries of the field map by equality. When a query throws SQLException, the trace
 * is printed, null is returned and the callback is still told null. notifyResult wraps the
 * callback so that any exception it throws is logged rather than reaching the query caller.
 */
package app.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.selmetix.log.log1.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import windinfo.android.database.WindInfoHelper;

/**
 * <pre>
 *      查询
 * </pre>
 */

public final class DbQuery {
    /**
     * Set once by the constructor; WindDB passes in its own helper, so reads use the same helper
     * that its write events are routed with.
     */
    public WindInfoHelper dbHelper;

    public DbQuery(WindInfoHelper helper) {
        this.dbHelper = helper;
    }

    public final void notifyResult(final WindDB.ResultCallback callback, Object data) {
        if (callback != null) {
            try {
                callback.onResult(data);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.DbQuery", e);
            }
        }
    }

    public <T, ID> List<T> queryList(Class<T> clz, Map<String, Object> fields, String orderBy, final WindDB.ResultCallback callback) {
        try {
            List<T> list = null;

            try {
                Dao<T, ID> dao = dbHelper.getDao(clz);
                QueryBuilder<T, ID> queryBuilder = dao.queryBuilder();

                // 查询条件
                if (fields != null && fields.size() > 0) {
                    int fieldSize = fields.size();
                    Where<T, ID> where = queryBuilder.where();
                    // cur counts the conditions written so far, so and() goes only between
                    // conditions. For example, {a=1, b=2} gives a = 1 AND b = 2, with no trailing
                    // and() after the last pair.
                    int cur = 1;
                    for (Map.Entry<String, Object> entry : fields.entrySet()) {
                        where.eq(entry.getKey(), entry.getValue());
                        if (cur < fieldSize) {
                            where.and();
                            cur++;
                        }
                    }
                }

                // 排序条件
                queryBuilder.orderByRaw(orderBy);

                list = queryBuilder.query();
            } catch (SQLException e) {
                e.printStackTrace();
                list = null;
            }

            // Reached after success and after SQLException alike, so a callback gets null when the
            // query failed.
            notifyResult(callback, list);
            return list;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.DbQuery", t);
            return null;
        }
    }

    public <T, ID> List<T> queryAll(Class<T> clz, Map<String, Object> fields, final WindDB.ResultCallback callback) {
        try {
            List<T> list = null;

            try {
                Dao<T, ID> dao = dbHelper.getDao(clz);

                // A null or empty map means no filter, and every row of the class's table is
                // returned.
                if (fields != null && fields.size() > 0) {
                    list = dao.queryForFieldValuesArgs(fields);
                } else {
                    list = dao.queryForAll();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                list = null;
            }

            notifyResult(callback, list);
            return list;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.DbQuery", t);
            return null;
        }
    }
}
