package com.selmetix.sky.business.faster.model;

/**
 * One page of a longer data platform table (a Table the server sends page by page).
 */
public class PageTable extends Table {
    public PageTable() {
    }
}
