package com.selmetix.sky.business.faster.model;

/**
 * A column header as protocol version 1 sends it.
 */
public class TableHeaderV1 extends TableHeader {
    public TableHeaderV1() {
    }
}
