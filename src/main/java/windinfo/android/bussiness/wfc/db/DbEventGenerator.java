/*
 * Builds DbEvent objects that describe a delete or an update on the table Reflect maps an entity
 * class to. Both factories fill in the event's table name, entity class and action, then return
 * the event. Both log any failure and return null instead of throwing, so callers must check for
 * null.
 */
package windinfo.android.bussiness.wfc.db;

import com.selmetix.log.log1.Logger;

import java.util.List;
import java.util.Map;

import dbutil.Checker;
import dbutil.Reflect;

public class DbEventGenerator
{

    /**
     * The conditions map is stored as given, and dataType 1 marks a single entity class. If the
     * null check throws, the catch logs it and null is returned.
     */
    public static final DbEvent createDeleteEvent(Class<?> cls, Map<String, Object> conditions)
    {
        try
        {
            Checker.checkNotNull("clazz is null.", cls);

            DbEvent event = new DbEvent();
            event.tableName = Reflect.getTableName(cls);
            event.entityClass = (cls);
            event.action = (DbEvent.Action.DELETE);
            event.conditions = (conditions);
            // 1: 单个实体类
            event.dataType = 1;
            return event;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.DbEventGenerator", t);
            
            return null;
        }

    }

    /**
     * 创建刷新表数据的事件
     * 
     * @param tableInstance
     *            表数据实例
     * @param isList
     *            是否List对象集合，true则tableInstance为List<T>形式，对应数据库的一个表多条数据
     *            false则为T类型，对应数据库的一个表一条数据
     * @return 刷新表数据的事件
     */
    public static final DbEvent createUpdateEvent(Object tableInstance, boolean isList)
    {
        try
        {
            Checker.checkNotNull("data is null.", tableInstance);

            DbEvent event = new DbEvent();
            // For a list, this and entityClass below are both replaced using the first element's
            // class.
            event.tableName = Reflect.getTableName(tableInstance.getClass());
            event.entityClass = (tableInstance.getClass());
            event.action = (DbEvent.Action.UPDATE);
            event.data = (tableInstance);
            // A list must be a non-empty List; otherwise the thrown exception reaches the catch
            // below and null is returned. Only the first element's class sets the table, so every
            // element is expected to map to that same table.
            if (isList)
            {
                if (!(tableInstance instanceof List<?>) || ((List<?>) tableInstance).size() <= 0)
                {
                    throw new RuntimeException("List is empty...");
                }
                event.entityClass = ((List<?>) tableInstance).get(0).getClass();
                event.tableName = Reflect.getTableName(event.entityClass);
                // 2: 实体列表
                event.dataType = 2;
            }
            return event;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.DbEventGenerator", t);
           return null; 
        }
    }
}
