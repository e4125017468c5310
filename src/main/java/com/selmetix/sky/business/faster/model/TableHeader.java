package com.selmetix.sky.business.faster.model;

/**
 * The header of one column of a data platform table: the column's name.
 */
public class TableHeader {
    public String name;

    public TableHeader() {
    }

    public TableHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
