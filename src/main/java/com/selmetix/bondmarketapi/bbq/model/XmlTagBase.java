package com.selmetix.bondmarketapi.bbq.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag of a BBQ filter scheme (the scheme's XML): what its filter holds, a single value (with the
 * keyword's search type and text), a range (start and end values or dates), or the records picked
 * from a list. A tag that is not set holds nulls and no records.
 */
public class XmlTagBase {
    private String value;
    private String searchType;
    private String searchText;
    private String startValue;
    private String endValue;
    private String startDate;
    private String endDate;
    private final List<String> records = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public String getEndValue() {
        return endValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** The records picked from the tag's list; changed in place. */
    public List<String> getRecords() {
        return records;
    }
}
