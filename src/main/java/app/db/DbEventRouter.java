/*
 * Routes a DbEvent to registered processors; addHandler registers a processor by name and returns
 * a DbEventRouter, so calls can be chained.
 */
package app.db;

import windinfo.android.bussiness.wfc.db.DbEvent;

public interface DbEventRouter {
    int route(DbEvent dbEvent);

    DbEventRouter addHandler(String handlerName, DbEventProcessor handler);
}
