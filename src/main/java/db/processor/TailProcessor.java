package db.processor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.selmetix.log.log1.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.db.DbEventContext;
import app.db.WindDB;
import pipeline.AbstractProcessor;

import windinfo.android.bussiness.wfc.db.DbEvent;
import windinfo.android.database.WindInfoHelper;

/**
 *  执行操作数据最后一个
 */

public class TailProcessor extends AbstractProcessor {

    /**
     * Taken from the context on the first process call and reused afterwards.
     */
    public WindInfoHelper dbHelper;

    @Override
    public int process(DbEvent dbEvent, DbEventContext context)
    {
        try
        {
            int affected = 0;//操作影响的记录条数，若 < 0，表示出错或操作失败。

            if(dbHelper == null) dbHelper = context.getDbHelper();

            //根据请求的 类型
            switch (dbEvent.action){
                // Only DELETE and UPDATE are handled. Any other action throws, is logged below,
                // and process returns 0.
                case DELETE:
                    affected = deleteRecord(dbEvent);
                    break;
                case UPDATE:
                    affected = updateRecord(dbEvent);
                    break;
                default:
                    throw new RuntimeException("Invalid db action.");
            }

            //判断调用者传递过来的上下文参数，看是不是普通的同步操作
            Object sync = dbEvent.getExtra("sync");//存在，且为false，代表异步操作，调用者需要传递一个回调ResultCallback接口实例
            // A missing "sync" or a true value means synchronous, and the count is returned. A
            // non-Boolean value fails the cast and ends in 0.
            if(sync == null || (Boolean)sync){//检查是否需要同步操作
                return affected;
            }
            else{//走异步处理的，请通过回对接口来处理结果
                // Asynchronous: the count goes to the ResultCallback and process returns -1, the
                // same value used for failures. Without a ResultCallback the count is dropped.
                Object callback = dbEvent.getExtra("callback");
                if(callback != null && callback instanceof WindDB.ResultCallback){
                    WindDB.ResultCallback rcb = (WindDB.ResultCallback) callback;
                    rcb.onResult(affected);
                }

                return -1;
            }
        }
        catch (Throwable e)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.TailProcessor", e);
        }
        return 0;
    }

    /**
     * 删除记录
     * 注   意 add where("字段名称", "条件值");//这里的字段名称，不是java中属性名，数据表中的字段名称。 没有错，就是这样的
     * 注意，add where().eq()的情况，是多条件，不是多值
     * @param dbEvent  封装对象
     * @return int 删除的个数。
     */
    public final int deleteRecord(DbEvent dbEvent)
    {
        try
        {
            int affected = 0;

            try
            {
                //获取Model对应的数据表操作类实例
                Dao bd = dbHelper.getDao(dbEvent.entityClass);
                // With dataType 1, rows are deleted by the column conditions; otherwise the
                // entity in data is deleted. With null or empty conditions no where clause is added, so the
                // delete covers the whole table.
                if(dbEvent.dataType == 1){//按条件删除
                    DeleteBuilder builder = bd.deleteBuilder();
                    if(dbEvent.conditions != null && dbEvent.conditions.size() > 0){
                        // i puts and() only between conditions, so conditions {a=1, b=2} becomes a = 1 AND
                        // b = 2.
                        int i = 1, size = dbEvent.conditions.size();
                        Where where = builder.where();
                        for (Map.Entry<String, Object> entry:dbEvent.conditions.entrySet()){
                            where.eq(entry.getKey(), entry.getValue());
                            if(i < size){
                                where.and();//添加and扩展条件
                            }
                            i++;
                        }
                    }

                    affected = builder.delete();
                }
                else{
                    affected = bd.delete(dbEvent.data);
                }

            }
            catch (SQLException e)
            {
                // SQLException gives -1; other throwables are logged and give 0.
                affected = -1;
                e.printStackTrace();
            }

            return affected;
        }
        catch (Throwable e)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.TailProcessor", e);
        }
        return 0;
    }

    /**
     * 更新记录
     * 注意 add where("字段名称", "条件值");//这里的字段名称，不是java中属性名，数据表中的字段名称。 没有错，就是这样的
     *
     * @param dbEvent  封装对象
     * @return int 更新影响的数据记录条数。
     */
    public final int updateRecord(DbEvent dbEvent)
    {
        try
        {
            int affected = 1;

            try
            {
                //获取Model对应的数据表操作类实例
                Dao bd = dbHelper.getDao(dbEvent.entityClass);
                // With dataType 1 the where clause comes from conditions, and new column values come from
                // data when it is a Map keyed by column name. With dataType 2 each element of the list
                // in data is created or updated. With any other dataType, data itself is created or updated.
                if(dbEvent.dataType == 1){//按条件更新
                    UpdateBuilder builder = bd.updateBuilder();
                    //操作条件 add where
                    if(dbEvent.conditions != null && dbEvent.conditions.size() > 0){
                        int i = 1, size = dbEvent.conditions.size();
                        Where where = builder.where();
                        for (Map.Entry<String, Object> entry:dbEvent.conditions.entrySet()){
                            where.eq(entry.getKey(), entry.getValue());
                            if(i < size){
                                where.and();//添加and扩展条件
                            }
                            i++;
                        }
                    }

                    //操作数据 add Value
                    Object obj = dbEvent.data;
                    if(obj != null && obj instanceof Map){
                        Map<String, Object> map = (Map<String, Object>)obj;
                        for(Map.Entry<String, Object> entry: map.entrySet()){
                            builder.updateColumnValue(entry.getKey(), entry.getValue());
                        }
                    }

                    //执行数据库操作
                    affected = builder.update();//更新变化的数目
                }
                else if(dbEvent.dataType == 2){//批量创建或更新

                    //操作数据 List<T>
                    Object obj = dbEvent.data;
                    if(obj != null && obj instanceof List){
                        final List<Object> objs = (List<Object>)obj;
                        final Dao dao = bd;

                        // Runs the whole list through callBatchTasks and returns the summed
                        // changed lines, narrowed from long to int. An exception inside is caught
                        // below as -1.
                        return (Integer)dao.callBatchTasks(new Callable<Integer>() {
                            @Override
                            public Integer call() throws Exception {
                                long ret = 0;
                                for(Object m : objs){
                                    ret += dao.createOrUpdate(m).getNumLinesChanged();//更新变化的数目
                                }
                                return (int)ret;
                            }
                        });
                    }
                    else{//说明传递数据为空或者 出错
                        affected = -1;
                    }
                }
                else{
                    //执行数据库操作
                    affected = bd.createOrUpdate(dbEvent.data).getNumLinesChanged();//更新变化的数目
                }

            }
            catch (SQLException e)
            {
                affected = -1;
                e.printStackTrace();
            }
            catch (Exception e){
                // Covers exceptions from callBatchTasks and failed casts.
                affected = -1;
                e.printStackTrace();
            }

            return affected;
        }
        catch (Throwable e)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.TailProcessor", e);
        }
        return 0;
    }
}
