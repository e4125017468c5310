package com.selmetix.db.orm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the key-value table: one value under its key.
 */
@DatabaseTable(tableName = "KeyValue")
public class KeyValue {
    @DatabaseField(id = true)
    public String key;
    @DatabaseField
    public String value;
}
