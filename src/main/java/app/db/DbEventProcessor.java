/*
 * Contract for one processing step that takes a DbEvent and its context and returns an int.
 */
package app.db;

import windinfo.android.bussiness.wfc.db.DbEvent;

public interface DbEventProcessor {
    int process(DbEvent dbRequestEvent, DbEventContext context);
}
