package com.selmetix.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.selmetix.db.orm.model.BaseOrmModel;
import com.selmetix.log.log1.Logger;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.config.ConfigStore;

/**
 * The app's common key-value records (such as the current EDB group), kept in the config store,
 * and its ORMLite tables, kept in the database that DBInit opened (the helper). A model's table is
 * created the first time it is used. Without an open database (or when a query fails, which is
 * logged) a count is 0, a query null and a write does nothing.
 */
public class CommDao {
    private static final String PREFIX = "COMM_DAO_";
    private static final CommDao INSTANCE = new CommDao();

    private volatile DatabaseHelper helper;
    private final Set<Class<?>> tables = new HashSet<>();

    public static CommDao getInstance() {
        return INSTANCE;
    }

    /** The open database's helper; null before DBInit.init. */
    public DatabaseHelper getHelper() {
        return helper;
    }

    void setHelper(DatabaseHelper helper) {
        synchronized (tables) {
            this.helper = helper;
            tables.clear();
        }
    }

    private <T> Dao<T, ?> dao(Class<T> clz) throws SQLException {
        DatabaseHelper h = helper;
        if (h == null) {
            return null;
        }
        synchronized (tables) {
            if (!tables.contains(clz)) {
                TableUtils.createTableIfNotExists(h.getConnectionSource(), clz);
                tables.add(clz);
            }
        }
        return h.getDao(clz);
    }

    /** The number of rows of clz whose fields equal the given values (all rows when fields is null or empty). */
    public long queryCount(Map<String, Object> fields, Class<?> clz) {
        try {
            Dao<?, ?> dao = dao(clz);
            if (dao == null) {
                return 0;
            }
            QueryBuilder<?, ?> builder = dao.queryBuilder();
            if (fields != null && !fields.isEmpty()) {
                Where<?, ?> where = builder.where();
                int n = 0;
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    if (n++ > 0) {
                        where.and();
                    }
                    where.eq(field.getKey(), field.getValue());
                }
            }
            return builder.countOf();
        } catch (SQLException e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
            return 0;
        }
    }

    /** Every row of clz; null when there is no database or the query fails. */
    public <T> List<T> queryForAll(Class<T> clz) {
        try {
            Dao<T, ?> dao = dao(clz);
            return dao == null ? null : dao.queryForAll();
        } catch (SQLException e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
            return null;
        }
    }

    /** Deletes the rows of clz whose column equals value; the number deleted (0 on failure). */
    public <T> int deleteWhere(String column, Object value, Class<T> clz) {
        try {
            Dao<T, ?> dao = dao(clz);
            if (dao == null) {
                return 0;
            }
            com.j256.ormlite.stmt.DeleteBuilder<T, ?> builder = dao.deleteBuilder();
            builder.where().eq(column, new com.j256.ormlite.stmt.SelectArg(value));
            return builder.delete();
        } catch (SQLException e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
            return 0;
        }
    }

    /** Deletes every row of clz; the number deleted (0 on failure). */
    public <T> int delete(Class<T> clz) {
        try {
            Dao<T, ?> dao = dao(clz);
            return dao == null ? 0 : dao.deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
            return 0;
        }
    }

    /** At most limit rows of clz from offset on, ordered by the orderBy column. */
    public <T> List<T> queryByLimit(Class<T> clz, long limit, long offset, String orderBy, boolean ascending) {
        try {
            Dao<T, ?> dao = dao(clz);
            if (dao == null) {
                return null;
            }
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            if (orderBy != null) {
                builder.orderBy(orderBy, ascending);
            }
            return builder.offset(offset).limit(limit).query();
        } catch (SQLException e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
            return null;
        }
    }

    /**
     * Writes each row of the list (inserted, or updated when its id exists), in one transaction. A
     * table without an id column whose rows are BaseOrmModels is keyed by their key column: a row
     * replaces the rows with its key value.
     */
    public <T> void createOrUpdateAll(final List<T> list, Class<T> clz) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            final Dao<T, ?> dao = dao(clz);
            if (dao == null) {
                return;
            }
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    boolean byKey = dao instanceof BaseDaoImpl
                            && ((BaseDaoImpl<T, ?>) dao).getTableInfo().getIdField() == null;
                    for (T row : list) {
                        if (byKey && row instanceof BaseOrmModel) {
                            BaseOrmModel keyed = (BaseOrmModel) row;
                            DeleteBuilder<T, ?> old = dao.deleteBuilder();
                            old.where().eq(keyed.getKey(), new SelectArg(keyed.getValue()));
                            old.delete();
                            dao.create(row);
                        } else {
                            dao.createOrUpdate(row);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog(CommDao.class.getName(), e);
        }
    }

    public void updateKeyValue(String key, String value) {
        ConfigStore.getInstance().putString(PREFIX + key, value);
    }

    /** The value stored under key, or null when none is. */
    public String getValueByKey(String key) {
        return ConfigStore.getInstance().getString(PREFIX + key, null);
    }
}
