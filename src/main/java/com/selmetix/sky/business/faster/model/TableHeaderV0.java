package com.selmetix.sky.business.faster.model;

/**
 * A column header as protocol version 0 sends it.
 */
public class TableHeaderV0 extends TableHeader {
    public TableHeaderV0() {
    }
}
