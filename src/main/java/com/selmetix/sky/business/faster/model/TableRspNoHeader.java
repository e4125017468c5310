package com.selmetix.sky.business.faster.model;

/**
 * A data platform table whose reply carries the rows only; the request's caller names the
 * columns (DataPlatformRepository.requestFasterWithLocalHeaders).
 */
public class TableRspNoHeader extends BaseTableRsp {
    public TableRspNoHeader() {
    }
}
