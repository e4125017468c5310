/*
 * Sets up and migrates the WFC tables on top of WindInfoHelper, recording in the "WIND_MONEY"
 * shared preferences which database version has already been migrated. upgradeDatabase first
 * creates every table class listed in the raw wfc_db_init resource. Then, only if needsUpgrade
 * allows, it reads each table class listed in wfc_db_upgrade into string maps and hands those rows
 * to AutoUpgrader or to the class itself as a DbUpgrader. Finally it marks the version as done.
 * onCreate calls it with equal versions, which creates tables but skips migration, while onUpgrade
 * drops and recreates the KeyValue and HistoryValue tables.
 */
package windinfo.android.bussiness.wfc.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.selmetix.db.DatabaseHelper;
import com.selmetix.db.orm.model.HistoryValue;
import com.selmetix.db.orm.model.KeyValue;
import com.selmetix.log.log1.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.annotations.DatabaseTable2;

import autoupgrade.AutoUpgrader;

import dbutil.Reflect;

import app.db.DbUpgrader;

import windinfo.android.database.WindInfoHelper;
import windinfo.android.brimelin.R;

public class WFCHelper extends WindInfoHelper
{
    /**
     * Holds one boolean key named after the migrated DB_VERSION. markVersionUpdated writes it and
     * needsUpgrade reads it.
     */
    public SharedPreferences prefs;

    /**
     * While false, onCreate runs upgradeDatabase after the base setup.
     */
    public boolean initialized = false;

    public WFCHelper(Context context)
    {
        super(context);
        prefs = context.getSharedPreferences("WIND_MONEY", Context.MODE_PRIVATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        try
        {
            try
            {
                // Dropping with errors ignored and then recreating empties both tables, so their
                // old rows are lost on every upgrade.
                TableUtils.dropTable(connectionSource, KeyValue.class, true);
                TableUtils.createTableIfNotExists(connectionSource, KeyValue.class);
                TableUtils.dropTable(connectionSource, HistoryValue.class, true);
                TableUtils.createTableIfNotExists(connectionSource, HistoryValue.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
        }
    }

    /**
     * Clearing first removes any key from an earlier version and leaves only the current one: with
     * DB_VERSION 5, the file ends up holding just "5" = true. commit writes synchronously, so the
     * mark is stored before the method returns.
     */
    @SuppressLint("CommitPrefEdits")
    public final void markVersionUpdated()
    {
        try
        {
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.putBoolean("" + DatabaseHelper.DB_VERSION, true);
            edit.commit();
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
           
        }
    }
    

    /**
     * Resolves each non-comment line of wfc_db_init as a fully qualified class name. A name that
     * does not resolve is printed and skipped, so the list may be shorter than the file.
     */
    public final List<Class<?>> loadInitClasses(String prefex)
    {

        try
        {
            List<Class<?>> classes = new ArrayList<Class<?>>();
            List<String> entryClasssNames = readRawLines(R.raw.wfc_db_init, prefex);
            for (String entryClassName : entryClasssNames)
            {
                Class<?> entryClass;
                try
                {
                    entryClass = Class.forName(entryClassName);
                    classes.add(entryClass);
                }
                catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
            return classes;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
           return null; 
        }
    }

    /**
     * Works like loadInitClasses but reads the wfc_db_upgrade resource.
     */
    public final List<Class<?>> loadUpgradeClasses(String prefex)
    {
        try
        {
            List<Class<?>> classes = new ArrayList<Class<?>>();
            List<String> entryClasssNames = readRawLines(R.raw.wfc_db_upgrade, prefex);
            for (String entryClassName : entryClasssNames)
            {
                Class<?> entryClass;
                try
                {
                    entryClass = Class.forName(entryClassName);
                    classes.add(entryClass);
                }
                catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
            return classes;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
            return null;
        }
    }

    public void upgradeDatabase(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        try
        {
            try
            {
                // Runs before the version check, so init tables are created even when no migration
                // follows.
                List<Class<?>> initClasses = loadInitClasses(null);
                for (Class<?> clazz : initClasses)
                {
                    // 不管表是否存在，创建以保证存在
                    TableUtils.createTableIfNotExists(connectionSource, clazz);
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }


            // When oldVersion equals newVersion, as onCreate passes, this returns here and the
            // version is not marked.
            if (!needsUpgrade(oldVersion, newVersion))
            {
                return;
            }

            List<Class<?>> upgradeClasses = loadUpgradeClasses(null);
            for (Class<?> clazz : upgradeClasses)
            {

                // Element 0 and element 1 are passed below as the database name and the table
                // name.
                String[] dbAndTable = Reflect.getDbAndTable(clazz);

                // Rows are captured before any upgrader runs, so each upgrader receives the
                // table's existing data. Classes without DatabaseTable2 are still queried and then
                // skipped.
                List<Map<String, String>> rawData = queryRows(database, dbAndTable[0], dbAndTable[1]);

                try
                {
                    DatabaseTable2 dbAnnotation = clazz.getAnnotation(DatabaseTable2.class);
                    if (dbAnnotation == null)
                    {
                        continue;
                    }
                    // A class that is not auto-upgraded must itself implement DbUpgrader and have
                    // a no-argument constructor, or the cast or newInstance throws. That exception
                    // is printed and the loop moves on to the next class.
                    if (dbAnnotation.isAutoUpgrade())
                    {// 如果使用自动升级策略，则直接调用AutoUpgrader
                        AutoUpgrader.upgrade(clazz, database, connectionSource, dbAndTable[0], dbAndTable[1], rawData);
                    }
                    else
                    {// 实例化处理
                        DbUpgrader upgrader = (DbUpgrader) clazz.newInstance();
                        upgrader.upgrade(database, connectionSource, dbAndTable[0], dbAndTable[1], rawData);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            // Reached even when some classes failed above, since their exceptions are caught one
            // class at a time. Later calls for the same DB_VERSION then skip migration.
            markVersionUpdated();
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
        }
    }

    /**
     * 返回表中所有的数据
     */
    public final List<Map<String, String>> queryRows(SQLiteDatabase sdb, String dbName, String tableName)
    {
        try
        {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            
            Cursor cursor = null;
            
            try
            {
                // Only tableName is queried. Every column of every row is read with getString and
                // stored under its column name, so an empty table yields an empty list and a query
                // error yields the rows read so far.
                cursor = sdb.query(tableName, null, null, null, null, null, null);

                int columnCount = cursor.getColumnCount();

                while (cursor.moveToNext())
                {
                    Map<String, String> map = new HashMap<String, String>();
                    for (int i = 0; i < columnCount; i++)
                    {
                        String columnName = cursor.getColumnName(i);
                        String columnValue = cursor.getString(i);
                        map.put(columnName, columnValue);
                    }
                    list.add(map);
                }
            }
            catch (Exception sqlException)
            {
                sqlException.printStackTrace();
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            return list;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
            
            return null;
        }
    }

    /**
     * 读取raw文件内容，跳过空行和以前缀开头的行
     */
    public final List<String> readRawLines(int resId, String prefex)
    {
        try
        {
            // A null or empty prefix falls back to "#", so by default lines starting with "#" are
            // treated as comments.
            if (prefex == null || prefex.length() == 0)
            {
                prefex = "#";
            }
            BufferedReader br = null;
            List<String> list = new ArrayList<String>();
            try
            {
                br = new BufferedReader(new InputStreamReader(mContext.getResources().openRawResource(resId), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null)
                {
                    // Lines are not trimmed: a line of spaces, or one with whitespace before the
                    // prefix, is kept and later treated as a class name.
                    if (line.length() == 0 || line.startsWith(prefex))
                    {
                        continue;
                    }
                    list.add(line);
                }
            }
            catch (UnsupportedEncodingException e)
            {
                // Read errors are printed, and whatever lines were read so far are returned.
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return list;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
           
            return null;
        }
    }

    public final boolean needsUpgrade(int oldVersion, int newVersion)
    {
        try
        {
            // Upgrade only when no mark exists for the current DB_VERSION and the version actually
            // rose. For example, old 4 and new 5 with no "5" key returns true; once
            // markVersionUpdated has stored "5", the same call returns false.
            boolean contains = prefs.contains("" + DatabaseHelper.DB_VERSION);
            return (!contains && newVersion > oldVersion);
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
           return false; 
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        try
        {
            super.onCreate(database, connectionSource);
            if (!initialized)
            {
                // Passing the current version as both old and new creates the init tables without
                // migrating, because needsUpgrade requires newVersion to be greater than
                // oldVersion.
                int currentVersion = DatabaseHelper.DB_VERSION;
                upgradeDatabase(database, connectionSource, currentVersion, currentVersion);
            }
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WFCHelper", t);
           
        }
    }

}
