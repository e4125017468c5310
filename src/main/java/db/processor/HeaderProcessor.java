/*
 * Passes each event straight to the context's handle and returns its result unchanged. If anything
 * is thrown, it is logged and 0 is returned instead.
 */
package db.processor;

import com.selmetix.log.log1.Logger;

import app.db.DbEventContext;
import pipeline.AbstractProcessor;

import windinfo.android.bussiness.wfc.db.DbEvent;

/**
 * 不做处理，直接交给上下文继续执行
 */

public class HeaderProcessor extends AbstractProcessor {

    @Override
    public int process(DbEvent dbEvent, DbEventContext context) {
        try {
            return context.handle(dbEvent);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.db.processor.HeaderProcessor",e);
        }
        return 0;
    }
}
