package com.selmetix.peacall.live.column.api.data;

import java.util.ArrayList;
import java.util.List;

/** One page of columns (series of live shows). */
public class ColumnListBean {
    public List<ListBean> list = new ArrayList<>();
    public int total;

    /** One column: its anchor, its latest show and its counts. */
    public static class ListBean {
        public int pclColumnId;
        public String title;
        public String introduction;
        public String logoIconId;
        public String smallLogoIconId;
        public int anchorId;
        public String displayName;
        public String anchorIconId;
        public int liveId;
        public String liveTitle;
        public int currentState;
        public int liveNum;
        /** When the column was added, as the server gives it ("yyyy-MM-dd HH:mm:ss"). */
        public String addTime;
        public long hotDegreeIncrement;
    }
}
