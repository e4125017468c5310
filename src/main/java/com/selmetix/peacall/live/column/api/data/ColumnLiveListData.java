package com.selmetix.peacall.live.column.api.data;

import java.util.ArrayList;
import java.util.List;

/** One page of a column's live shows, and how many the column has in all. */
public class ColumnLiveListData {
    public List<LiveColumnListBean> list = new ArrayList<>();
    public int totalSize;
}
