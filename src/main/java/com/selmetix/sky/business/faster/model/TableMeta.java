package com.selmetix.sky.business.faster.model;

/**
 * The description of a data platform table that comes before its header: its name in the reply
 * (the request's "data0", "data1", ... key).
 */
public class TableMeta {
    public String name;

    public TableMeta() {
    }
}
