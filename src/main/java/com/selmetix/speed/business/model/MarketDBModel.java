package com.selmetix.speed.business.model;

/**
 * One market index's latest quote as the index bar keeps it per code: the last price, the change
 * and the change rate, as the quote push gives them (null until an indicator is pushed), and, for
 * the stock toolbar's index trend panel, its name and the day's turnover.
 */
public class MarketDBModel {
    public String windcode;
    public String newPrice;
    public String change;
    public String changeRate;
    public String stockname;
    public String totalAmount;

    public String getNewPrice() {
        return newPrice;
    }

    public String getChange() {
        return change;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
