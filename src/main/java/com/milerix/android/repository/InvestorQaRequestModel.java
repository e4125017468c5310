package com.milerix.android.repository;

/**
 * A page of the investor Q&A search: the security or word searched (key), the page asked for
 * (pageIndex from 1, pageNum rows). The date range and the order come with the request.
 */
public class InvestorQaRequestModel {
    public String key;
    public int pageIndex = 1;
    public int pageNum = 20;
}
