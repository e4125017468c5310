/*
 * Routes database events through a doubly linked chain of processor contexts, bracketed by fixed
 * head and tail sentinels built in the constructor. addHandler wraps each processor in a
 * DataProcessorContext and splices it in right after the head, indexing it by name and by
 * processor instance. route starts dispatch at the head processor, and each context's handle
 * passes the event on to the next context. Every public method catches any Throwable, logs it and
 * returns a fallback, so callers get 0 or null rather than an exception.
 */
package pipeline;

import com.selmetix.log.log1.Logger;

import java.util.HashMap;

import windinfo.android.bussiness.wfc.db.DbEvent;
import windinfo.android.database.WindInfoHelper;

import app.db.DbEventProcessor;
import app.db.DbEventRouter;
import db.processor.HeaderProcessor;
import db.processor.TailProcessor;
import dbutil.Checker;

public class DataPipeline extends DataPipelineBase {
    /**
     * Sentinels created once in the constructor; every context added through addHandler is spliced
     * in between them.
     */
    public DataProcessorContext headContext, tailContext;
    public HashMap<String, DataProcessorContext> contextsByName;
    public HashMap<DbEventProcessor, DataProcessorContext> contextsByProcessor;
    public WindInfoHelper helper;
    public HashMap<Object, Object> attributes;

    public DataPipeline(WindInfoHelper helper) {
        this.helper = helper;
        attributes = new HashMap<>(4);
        contextsByName = new HashMap<>(4);
        contextsByProcessor = new HashMap<>(4);

        HeaderProcessor headProcess = new HeaderProcessor();
        // Sentinel names come from makeContextKey, so they depend on the constructing thread's
        // name: a thread named main gives "main-db.processor.HeaderProcessor". They are never put
        // in contextsByName, so checkName does not see them.
        headContext = new DataProcessorContext(this, makeContextKey(headProcess), headProcess, helper);
        TailProcessor tailProcess = new TailProcessor();
        tailContext = new DataProcessorContext(this, makeContextKey(tailProcess), tailProcess, helper);

        headContext.next = tailContext;
        tailContext.prev = headContext;
    }

    @Override
    public int route(DbEvent event) {
        try {
            // Returns whatever the head processor returns; 0 also stands for a caught failure, so
            // the two cannot be told apart here.
            return headContext.getProcessor().process(event, headContext);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataPipeline", t);
        }
        return 0;
    }

    @Override
    public DbEventRouter addHandler(String name, DbEventProcessor processor) {
        try {
            // The context is built outside the lock, but the duplicate check and the splice share
            // one lock on this pipeline, so two threads adding the same name cannot both pass
            // checkName.
            DataProcessorContext ctx = new DataProcessorContext(this, name, processor, helper);
            synchronized (DataPipeline.this) {
                checkName(name);
                addProcessor(ctx);
            }
            return this;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataPipeline", t);
        }
        return null;
    }


    public final void checkName(String basePinName) {
        try {
            if (contextsByName.containsKey(basePinName)) {
                throw new IllegalArgumentException("Duplicate processor name:" + basePinName);
            }
        } catch (Throwable t) {
            // Only the duplicate-name error reaches the caller; any other failure is logged and
            // treated as no duplicate.
            if (t instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) t;
            }
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataPipeline", t);
        }
    }


    public final void addProcessor(DataProcessorContext ctx) {
        try {
            Checker.checkNotNull("ctx is null.", ctx);
            // Inserts at the front: after adding "a" then "b" the chain is head, b, a, tail, so
            // handlers added later see events first. Both reads of headContext.next must happen
            // before it is reassigned, or the new node would link to itself.
            ctx.prev = headContext;
            ctx.next = headContext.next;
            headContext.next.prev = ctx;
            headContext.next = ctx;

            // If one processor instance is registered under two names, contextsByProcessor keeps
            // only its latest context.
            contextsByName.put(ctx.getName(), ctx);
            contextsByProcessor.put(ctx.getProcessor(), ctx);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataPipeline", t);
        }
    }

    public final String makeContextKey(DbEventProcessor processor) {
        try {
            return String.format("%s-%s", Thread.currentThread().getName(), processor.getClass().getName());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.impl.DefaultDataPipeline", t);
        }
        return null;
    }
}
