package com.selmetix.bondmarketimpl.underwriting.model;

/**
 * The underwriting filter as the list request takes it. dealMarket is the listing markets asked
 * for; by default all of them, the value of the root entry of the market list
 * (BondUnderwritingDealMarketTreeData-*.json).
 */
public class BondChooseFilterBean {
    /** All listing markets: interbank, Shanghai, Shenzhen, Beijing, counter, other. */
    public static final String ALL_DEAL_MARKETS = "1,2,3,4,5,6";

    private String dealMarket = ALL_DEAL_MARKETS;

    public String getDealMarket() {
        return dealMarket;
    }

    public void setDealMarket(String dealMarket) {
        this.dealMarket = dealMarket;
    }
}
