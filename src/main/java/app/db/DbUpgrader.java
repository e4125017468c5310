package app.db;

import com.j256.ormlite.support.ConnectionSource;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.List;
import java.util.Map;

/**
 * Upgrade hook that gets both the raw database and the ORM connection source, plus rows already
 * read.
 */
public interface DbUpgrader {
    /**
     *
     * @param db 数据库
     * @param source 数据来源
     * @param table 当前表名
     * @param newTable 新表名
     * @param result 查询返回的数据
     */
    void upgrade(SQLiteDatabase db, ConnectionSource source, String table, String newTable, List<Map<String, String>> result);
}
