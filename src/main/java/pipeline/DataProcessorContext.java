/*
 * Holds one link of the pipeline chain: a processor, its neighbours, the database helper and a
 * name. DataPipeline sets prev and next when it splices contexts in. handle moves an event along
 * by calling the next link's processor and passing it that link as its context.
 */
package pipeline;

import com.selmetix.log.log1.Logger;

import java.util.HashMap;

import windinfo.android.bussiness.wfc.db.DbEvent;
import windinfo.android.database.WindInfoHelper;

import app.db.DbEventProcessor;
import app.db.DbEventRouter;

public class DataProcessorContext extends ProcessorContextBase {
    /**
     * Volatile, so links written under the pipeline lock are visible to threads that route events
     * without taking it.
     */
    public volatile DataProcessorContext prev;
    public volatile DataProcessorContext next;
    public WindInfoHelper helper;
    public HashMap<Object, Object> attributes;
    public DbEventProcessor processor;
    public DbEventRouter pipeline;
    public String name;

    public DataProcessorContext(DataPipeline pipeline, String name, DbEventProcessor processor, WindInfoHelper dbHelper) {
        this.pipeline = pipeline;
        this.name = name;
        this.processor = processor;
        this.helper = dbHelper;
        this.attributes = new HashMap<>(4);
    }

    @Override
    public int handle(DbEvent event) {
        try {
            // At the tail next is null, so the chain ends with -1. A caught failure yields 0, and
            // any other value comes from a downstream processor.
            if (next != null) {
                return next.processor.process(event, next);
            }
           return -1;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataProcessorContext", t);
        }
        return 0;
    }


    @Override
    public WindInfoHelper getDbHelper() {
        try {
            return helper;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataProcessorContext", t);
        }
        return null;
    }

    public String getName() {
        try {
            return name;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataProcessorContext", t);
        }
        return null;
    }

    public DbEventProcessor getProcessor() {
        try {
            return processor;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataProcessorContext", t);
        }
        return null;
    }
}
