package model;

import java.io.Serializable;

/**
 * One row of the home page's market dragon list (龙虎榜): the stock, the reason it is listed
 * (category), its buy, sell and net buy amounts, and its percent change once a quote arrives.
 * CNMarketDragonView fills it from the server's rows; MarketDragonAdapter shows it (code, net buy
 * as the change amount, percent change, reason); MarketCacheModel keeps it in the cache, so it is
 * Serializable.
 */
public class MessageModel implements Serializable {
    private String windCode;
    private String stockName;
    private String category;
    private String buyAmount;
    private String sellAmount;
    private String netBuyAmount;
    private String pctChange;
    private String recentFive;
    private boolean expanded;
    private boolean ralraTor;

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    public String getNetBuyAmount() {
        return netBuyAmount;
    }

    public void setNetBuyAmount(String netBuyAmount) {
        this.netBuyAmount = netBuyAmount;
    }

    public String getPctChange() {
        return pctChange;
    }

    public void setPctChange(String pctChange) {
        this.pctChange = pctChange;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The code column of the list: the wind code. */
    public String getStockCode() {
        return windCode;
    }

    /** The change-amount column of the list: the net buy amount. */
    public String getStockChange() {
        return netBuyAmount;
    }

    /** The percent column of the list: the percent change from the quote. */
    public String getStockPercent() {
        return pctChange;
    }

    /** The last column of the list: the reason the stock is listed. */
    public String getStockOrg() {
        return category;
    }

    /** The five-day change; empty until set, which the list shows as "--". */
    public String getRecentFive() {
        return recentFive;
    }

    public void setRecentFive(String recentFive) {
        this.recentFive = recentFive;
    }

    /** Whether the stock is on the user's watch list. */
    public boolean isRalraTor() {
        return ralraTor;
    }

    public void setRalraTor(boolean ralraTor) {
        this.ralraTor = ralraTor;
    }
}
