package com.selmetix.marketimpl.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of a market section: its titles, how it shows and sorts, what is inserted into it, and its sub-plates.
 * size is the number of rows as text; sortTag is "indicator:direction".
 */
public class ListItem {
    private String id;
    private String name;
    private String nameEn;
    private boolean expanded;
    private boolean expandable;
    private String morePlate;
    private boolean showColumnName;
    private String size;
    private String sortTag;
    private InsertItem insertItem;
    private List<SubPlateItem> subPlates = new ArrayList<>();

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

    public String getMorePlate() {
        return morePlate;
    }

    public void setMorePlate(String morePlate) {
        this.morePlate = morePlate;
    }

    public boolean getShowColumnName() {
        return showColumnName;
    }

    public void setShowColumnName(boolean showColumnName) {
        this.showColumnName = showColumnName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSortTag() {
        return sortTag;
    }

    public void setSortTag(String sortTag) {
        this.sortTag = sortTag;
    }

    public InsertItem getInsertItem() {
        return insertItem;
    }

    public void setInsertItem(InsertItem insertItem) {
        this.insertItem = insertItem;
    }

    public List<SubPlateItem> getSubPlates() {
        return subPlates;
    }

    public void setSubPlates(List<SubPlateItem> subPlates) {
        this.subPlates = subPlates;
    }
}
