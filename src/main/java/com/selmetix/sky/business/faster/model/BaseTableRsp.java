package com.selmetix.sky.business.faster.model;

import table.BottomOperateAdapter;

/**
 * One table of a data platform (faster) reply; the callers tell the kinds apart (Table,
 * TableRspNoHeader, ...) and read the cells from its content. The content is null while the
 * table holds none.
 */
public abstract class BaseTableRsp {
    protected BottomOperateAdapter tableContent;

    public BottomOperateAdapter getTableContent() {
        return tableContent;
    }

    public void setTableContent(BottomOperateAdapter tableContent) {
        this.tableContent = tableContent;
    }
}
