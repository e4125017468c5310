package com.selmetix.db.orm.model;

/**
 * A row of an ORMLite table that is found by one key column: getKey names the column and
 * getValue gives this row's value in it.
 */
public abstract class BaseOrmModel {
    public abstract String getKey();

    public abstract String getValue();
}
