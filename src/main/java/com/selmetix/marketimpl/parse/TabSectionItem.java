package com.selmetix.marketimpl.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * One section (card) of a market tab, as the market configuration describes it: titles, view, the functions it
 * opens, its column heads, its sub-plates and how it shows, sorts and expands.
 */
public class TabSectionItem {
    private String id;
    private String name;
    private String nameEn;
    private String viewId;
    private String morePlate;
    private boolean expanded = true;
    private boolean expandable;
    private boolean showShare;
    private boolean showMore;
    private String functionid;
    private String subfunctionid;
    private String recordFuncId;
    private ShortCut shortCut;
    private String showColName;
    private List<ColumnItem> listHeads = new ArrayList<>();
    private String fixedColumns;
    private String extra;
    private boolean fromServer;
    private boolean namefromserver;
    private String sortIndicator;
    private String sortTag;
    private int rows;
    private List<SubPlateItem> subPlates = new ArrayList<>();
    private String extendParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getMorePlate() {
        return morePlate;
    }

    public void setMorePlate(String morePlate) {
        this.morePlate = morePlate;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean getExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean getShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean getShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public String getSubfunctionid() {
        return subfunctionid;
    }

    public void setSubfunctionid(String subfunctionid) {
        this.subfunctionid = subfunctionid;
    }

    public String getRecordFuncId() {
        return recordFuncId;
    }

    public void setRecordFuncId(String recordFuncId) {
        this.recordFuncId = recordFuncId;
    }

    public ShortCut getShortCut() {
        return shortCut;
    }

    public void setShortCut(ShortCut shortCut) {
        this.shortCut = shortCut;
    }

    public String getShowColName() {
        return showColName;
    }

    public void setShowColName(String showColName) {
        this.showColName = showColName;
    }

    public List<ColumnItem> getListHeads() {
        return listHeads;
    }

    public void setListHeads(List<ColumnItem> listHeads) {
        this.listHeads = listHeads;
    }

    public String getFixedColumns() {
        return fixedColumns;
    }

    public void setFixedColumns(String fixedColumns) {
        this.fixedColumns = fixedColumns;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public boolean getNamefromserver() {
        return namefromserver;
    }

    public void setNamefromserver(boolean namefromserver) {
        this.namefromserver = namefromserver;
    }

    public String getSortIndicator() {
        return sortIndicator;
    }

    public void setSortIndicator(String sortIndicator) {
        this.sortIndicator = sortIndicator;
    }

    public String getSortTag() {
        return sortTag;
    }

    public void setSortTag(String sortTag) {
        this.sortTag = sortTag;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<SubPlateItem> getSubPlates() {
        return subPlates;
    }

    public void setSubPlates(List<SubPlateItem> subPlates) {
        this.subPlates = subPlates;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }
}
