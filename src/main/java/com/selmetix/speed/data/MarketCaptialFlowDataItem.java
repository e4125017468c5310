package com.selmetix.speed.data;

/**
 * One minute of a market's capital flow: its trade time (hhmm) and the net inflow so far of each
 * of the four investor classes (money1 to money4: institutions, main force, large holders, retail),
 * in yuan.
 */
public class MarketCaptialFlowDataItem {
    public int tradeTime;
    public long money1Netin;
    public long money2Netin;
    public long money3Netin;
    public long money4Netin;

    public int getTradeTime() {
        return tradeTime;
    }

    public long getMoney1Netin() {
        return money1Netin;
    }

    public long getMoney2Netin() {
        return money2Netin;
    }

    public long getMoney3Netin() {
        return money3Netin;
    }

    public long getMoney4Netin() {
        return money4Netin;
    }
}
