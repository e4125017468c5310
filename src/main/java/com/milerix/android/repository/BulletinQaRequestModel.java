package com.milerix.android.repository;

/**
 * A page of the bulletin Q&A search: the query (param_v2, e.g. "(title:a OR title:b) AND
 * (sectercode:...)"), its sort, the page asked for (pageIndex from 1, pageNum rows), the fields the
 * query runs over (hfields) and the fields each hit returns (rFields).
 */
public class BulletinQaRequestModel {
    public String sort;
    public int pageIndex = 1;
    public int pageNum = 20;
    public String param_v2;
    private String hfields;
    private String rFields;

    public String getHfields() {
        return hfields;
    }

    public void setHfields(String hfields) {
        this.hfields = hfields;
    }

    public String getrFields() {
        return rFields;
    }

    public void setrFields(String rFields) {
        this.rFields = rFields;
    }
}
