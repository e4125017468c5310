/*
 * Interface giving event processors the database helper and an event handler that returns an int.
 */
package app.db;

import windinfo.android.bussiness.wfc.db.DbEvent;
import windinfo.android.database.WindInfoHelper;

public interface DbEventContext {
    WindInfoHelper getDbHelper();

    int handle(DbEvent dbRequestEvent);
}
