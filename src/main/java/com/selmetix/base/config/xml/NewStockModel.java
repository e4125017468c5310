package com.selmetix.base.config.xml;

import java.io.Serializable;

/**
 * A new stock (IPO) as the new stock screens show and share it: its code, name and kind
 * (stockType "0" or "1"), the issue price, the values that the kind puts in the card's columns
 * (limitOrProfit, myAmountOrPrice, netOrMiddle), the date the card shows (epoch ms), and the
 * subscription, allocation and listing dates (yyyy-MM-dd).
 */
public class NewStockModel implements Serializable {
    public String stockType;
    public String windCode;
    public String stockName;
    public String stockCode;
    public String stockPrice;
    public String limitOrProfit;
    public String myAmountOrPrice;
    public String netOrMiddle;
    public long stockDate;
    public String applyDate;
    public String allocationDate;
    public String listedDate;

    public void setStockPrice(String stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public void setListedDate(String listedDate) {
        this.listedDate = listedDate;
    }
}
