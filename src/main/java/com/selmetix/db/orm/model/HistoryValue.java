package com.selmetix.db.orm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the history table: one earlier value under its key.
 */
@DatabaseTable(tableName = "HistoryValue")
public class HistoryValue {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(index = true)
    public String key;
    @DatabaseField
    public String value;
}
