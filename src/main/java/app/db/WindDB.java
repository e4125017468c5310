/*
 * Lazily created singleton that fronts the app database. Reads go straight to DbQuery, while saves
 * and deletes become DbEvents routed through a DataPipeline holding a PrimaryKeyProcessor. The
 * constructor must run its steps in order, because both the query object and the router are built
 * from the helper it obtains first. dispatch chooses the thread: sync events run the router on the
 * caller's thread and return its int, while async events go to a cached thread pool and -1 is
 * returned at once. Every public method except the constructor logs any Throwable and returns a
 * fallback (null or 0) instead of throwing.
 */
package app.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.selmetix.log.log1.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dbutil.Checker;
import db.processor.PrimaryKeyProcessor;
import pipeline.DataPipeline;
import common.AppContextHolder;
import windinfo.android.bussiness.wfc.db.DbEvent;
import windinfo.android.bussiness.wfc.db.DbEventGenerator;
import windinfo.android.bussiness.wfc.db.WFCHelper;
import windinfo.android.database.WindInfoHelper;

public final class WindDB {
    public WindInfoHelper dbHelper;
    public DbEventRouter router;

    /**
     * Used only when a caller passes no callback; such calls run synchronously unless this public
     * flag is changed.
     */
    public boolean sync = true;
    public ResultCallback defaultCallback;
    public ExecutorService executor;
    public DbQuery query;

    public static volatile WindDB instance;

    public static WindDB getInstance() {
        try {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built instance, and the second check inside the lock stops two threads from each
            // constructing one.
            if (instance == null) {
                synchronized (WindDB.class) {
                    if (instance == null) {
                        instance = new WindDB();
                    }
                }
            }

            return instance;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return null;
        }
    }

    public WindDB() {
        // OpenHelperManager supplies the WFCHelper for the application context; this must come
        // first, since DbQuery and the router are both built from it.
        dbHelper = OpenHelperManager.getHelper(AppContextHolder.getContext(), WFCHelper.class);
        executor = Executors.newCachedThreadPool();
        query = new DbQuery(dbHelper);
        initRouter();
    }

    public <T> List<T> queryAll(Class<T> clz, Map<String, Object> fields, ResultCallback callback) {
        try {
            return query.queryAll(clz, fields, callback);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return null;
        }
    }

    public <T> List<T> queryList(Class<T> clz, Map<String, Object> fields, String orderBy, ResultCallback callback) {
        try {
            return query.queryList(clz, fields, orderBy, callback);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return null;
        }
    }

    public int save(Object object, boolean add, ResultCallback callback) {
        try {
            Checker.checkNotNull("obj is null.", object);

            // With no callback, the event follows the shared sync flag with defaultCallback, and
            // dispatch's int is returned. With a callback, the event is always dispatched
            // asynchronously and -1 is returned without looking at dispatch's result.
            if (callback == null) {
                return dispatch(DbEventGenerator.createUpdateEvent(object, add), sync, defaultCallback);
            } else {
                dispatch(DbEventGenerator.createUpdateEvent(object, add), false, callback);
            }

            return -1;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return 0;
        }
    }

    public int saveAll(List<?> dataList, ResultCallback callback) {
        try {
            Checker.checkNotNull("data is null.", dataList);

            // An empty list returns 0 without creating any event. A non-empty list goes through
            // save as one add event that carries the whole list.
            if (dataList.size() <= 0) {
                return 0;
            }

            return save(dataList, true, callback);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return 0;
        }
    }

    public int removeByFields(Class<?> clz, Map<String, Object> fields, ResultCallback callback) {
        try {
            Checker.checkNotNull("clazz is null.", clz);

            // Same sync/async split as save, so -1 again means the delete was only queued.
            if (callback == null) {
                return dispatch(DbEventGenerator.createDeleteEvent(clz, fields), sync, defaultCallback);
            } else
                dispatch(DbEventGenerator.createDeleteEvent(clz, fields), false, callback);
            return -1;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return 0;
        }
    }

    public final void initRouter() {
        try {
            router = new DataPipeline(dbHelper);
            // The key is the processor's simple class name.
            router.addHandler(PrimaryKeyProcessor.class.getSimpleName(), new PrimaryKeyProcessor());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
        }
    }

    public final int dispatch(DbEvent event, boolean sync, ResultCallback callback) {
        try {
            // The mode is written to the event before either branch, so the routed event carries
            // it in both cases.
            event.putExtra("sync", sync);

            if (sync) {
                return router.route(event);
            } else {
                // The callback travels on the event only in the async case; sync callers get the
                // router's return value instead.
                event.putExtra("callback", callback);
                // asynchronous events are routed on the worker pool
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Failures inside the task are logged here, because nothing waits on
                            // the submitted future.
                            router.route(event);
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB$1", t);
                        }
                    }
                });
            }

            // This -1 only says the task was queued; it says nothing about how routing turned out.
            return -1;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.WindDB", t);
            return 0;
        }
    }

    /**
     * Receives a single result object; DbQuery calls it with the query's list, or with null after
     * a failure.
     */
    public interface ResultCallback {
        void onResult(Object result);
    }
}
