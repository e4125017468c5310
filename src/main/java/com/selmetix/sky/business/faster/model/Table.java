package com.selmetix.sky.business.faster.model;

import table.BottomOperateAdapter;

/**
 * A data platform table whose reply names its columns (a header followed by the rows).
 */
public class Table extends BaseTableRsp {
    public Table() {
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
