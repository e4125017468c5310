package com.selmetix.speed.business.model;

/**
 * One market index's latest quote as the index bar keeps it per code: the last price, the change
 * and the change rate, as the quote push gives them (null until an indicator is pushed).
 */
public class MarketDBModel {
    public String windcode;
    public String newPrice;
    public String change;
    public String changeRate;
}
