package com.selmetix.marketimpl.parse;

/**
 * One column head of a market list: its indicator, titles and how the column shows and sorts.
 */
public class ColumnItem {
    private String id;
    private String name;
    private String nameEn;
    private String compareIndicator;
    private boolean sortable;
    private String showColName;
    private boolean colorChangeable;
    private boolean plus;
    private String extra;
    private boolean namefromserver;
    private int precision;
    private boolean fromServer;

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

    public String getCompareIndicator() {
        return compareIndicator;
    }

    public void setCompareIndicator(String compareIndicator) {
        this.compareIndicator = compareIndicator;
    }

    public boolean getSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public String getShowColName() {
        return showColName;
    }

    public void setShowColName(String showColName) {
        this.showColName = showColName;
    }

    public boolean getColorChangeable() {
        return colorChangeable;
    }

    public void setColorChangeable(boolean colorChangeable) {
        this.colorChangeable = colorChangeable;
    }

    public boolean getPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getNamefromserver() {
        return namefromserver;
    }

    public void setNamefromserver(boolean namefromserver) {
        this.namefromserver = namefromserver;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public boolean getFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
