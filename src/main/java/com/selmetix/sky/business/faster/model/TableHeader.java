package com.selmetix.sky.business.faster.model;

/**
 * The header of one column of a data platform table: the column's name (its key), and, when the
 * reply describes them, its shown name and the unit of its cells.
 */
public class TableHeader {
    public String name;
    public String colName;
    public String cellUnit;

    public TableHeader() {
    }

    public TableHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
