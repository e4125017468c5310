package com.selmetix.peacall.live.column.api.data;

/** A column's page: its title, introduction, anchor and whether the viewer subscribes to it. */
public class ColumnDetailBean {
    public int pclColumnId;
    public String title;
    public String introduction;
    public String logoIconId;
    public int anchorId;
    public String displayName;
    public boolean isSubcrible;
}
