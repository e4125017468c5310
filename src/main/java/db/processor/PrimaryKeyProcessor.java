/*
 * Fills an entity's single id field before the event is passed on down the chain. The id is built
 * by joining the values of the fields it marks as key parts. Only classes carrying @PrimaryKey are
 * touched. Exactly one field must have @DatabaseField(id = true), and at least one field must have
 * @PrimaryKey(primaryKey = true). A list of entities is filled element by element through
 * fillPrimaryKeys. Failures are logged and leave the entity as it was.
 */
package db.processor;

import com.j256.ormlite.field.DatabaseField;
import com.selmetix.log.log1.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.db.DbEventContext;
import app.db.annotations.PrimaryKey;
import pipeline.AbstractProcessor;

import windinfo.android.bussiness.wfc.db.DbEvent;

/**
 * 主键填充
 * 存储时处理关于主键填充功能：自动填充数据表组合主键字段
 */

public class PrimaryKeyProcessor extends AbstractProcessor {

    @Override
    public int process(DbEvent dbEvent, DbEventContext context) {
        try {
            // Keys are filled before handle, so later processors and the database write see the
            // built id.
            fillPrimaryKeys(dbEvent.data);
            return context.handle(dbEvent);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.PrimaryKeyProcessor",e);
        }
        return 0;
    }

    /**
     * Reads only fields declared on the entity's own class, not inherited ones, so key parts or an
     * id in a superclass are not seen.
     */
    public final void fillPrimaryKey(final Object entity){
        if(entity == null) return;

        try {
            Class<?> clazz = entity.getClass();
            if(clazz.getAnnotation(PrimaryKey.class) == null) return;//只针对标记过PrimaryKey的model才可以处理

            Field[] fields = clazz.getDeclaredFields();
            if(fields != null && fields.length > 0){
                //存在@DatabaseField(id = true)字段名称
                ArrayList<String> namesId = new ArrayList<String>(1);
                //存在@PrimaryKey(primaryKey = true)字段名称
                ArrayList<String> names = new ArrayList<String>(2);

                for(Field field : fields){
                    PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
                    DatabaseField dbfield = field.getAnnotation(DatabaseField.class);

                    if(dbfield != null && dbfield.id()){
                        namesId.add(field.getName());
                    }

                    if(pk != null && pk.primaryKey()){
                        names.add(field.getName());
                    }
                }

                //存在且名称只能有一个(暂不支持自动填充一个以上字段的组合主键)
                if(1 == namesId.size() && names.size() != 0)
                {
                    // Two id fields, or none, skip filling. So does the absence of any key-part
                    // field.
                    String name = namesId.get(0);
                    StringBuffer buffer = new StringBuffer();
                    try
                    {
                        // Key parts are joined in the order getDeclaredFields returns them. Given
                        // code = "600000" and market = "SH", the id becomes "600000SH".
                        for(String na : names){
                            Field f = clazz.getDeclaredField(na);
                            f.setAccessible(true);

                            Object value = f.get(entity);

                            // Null parts are skipped without a separator. With market null, the id
                            // becomes just "600000".
                            if(value != null){
                                buffer.append(value.toString());//@PrimaryKey字段合并
                            }
                        }

                        Field f = clazz.getDeclaredField(name);
                        f.setAccessible(true);

                        // The id is set only when a String can be assigned to it: String itself or
                        // a supertype such as Object. Any other type leaves the id unchanged.
                        if(f.getType().isAssignableFrom(String.class)){//必须是String才可以用来做主键自动填充
                            f.set(entity, buffer.toString());
                        }
                    }
                    catch (NoSuchFieldException e)
                    {
                        // A missing field or a denied access stops before the set, so the id keeps
                        // its old value.
                        e.printStackTrace();
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }

                    //清空buffer
                    if(buffer.length() > 1){
                        // The buffer and both name lists are local to this call, so each entity
                        // starts fresh.
                        buffer.delete(0, buffer.length());
                    }
                    namesId.clear();
                    names.clear();
                }

            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.PrimaryKeyProcessor",e);
        }
    }

    public final void fillPrimaryKeys(final Object entity){
        if(entity == null) return;

        try {
            //存在List<T>的情况
            if(entity instanceof List && ((List)entity).size() > 0){
                // Each element is checked on its own, so a mixed list fills only the annotated
                // elements.
                for (Object e  : (List<Object>)entity){
                    fillPrimaryKey(e);
                }
            }
            else{
                fillPrimaryKey(entity);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.PrimaryKeyProcessor",e);
        }


    }

}
