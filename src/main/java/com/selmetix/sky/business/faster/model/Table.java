package com.selmetix.sky.business.faster.model;

import table.BottomOperateAdapter;

/**
 * A data platform table whose reply names its columns (a header followed by the rows).
 */
public class Table extends BaseTableRsp {
    /** The columns' names and units, when the reply describes them. */
    private final java.util.List<TableHeader> headers = new java.util.ArrayList<>();

    public Table() {
    }

    public void setHeaders(java.util.List<TableHeader> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.addAll(headers);
        }
    }

    /** The described column of the key (ignoring case); null when the reply describes none. */
    public TableHeader getHeader(String key) {
        for (TableHeader header : headers) {
            if (header.name != null && header.name.equalsIgnoreCase(key)) {
                return header;
            }
        }
        return null;
    }

    /** The table's content; an empty one while the reply gave none. */
    public BottomOperateAdapter getTable() {
        if (tableContent == null) {
            tableContent = new BottomOperateAdapter();
        }
        return tableContent;
    }

    public int getRowCount() {
        return tableContent == null ? 0 : tableContent.getRowCount();
    }

    public int getColumnCount() {
        return tableContent == null ? 0 : tableContent.getColumnCount();
    }
}
