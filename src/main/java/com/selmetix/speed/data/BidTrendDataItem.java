package com.selmetix.speed.data;

/**
 * One point of a call auction's trend: its trade time (hhmmss), the latest trade price, the
 * auction's matched price and the volume bid at it.
 */
public class BidTrendDataItem {
    private int tradeTime;
    private double newValue;
    private double preMarketPrice;
    private long bidVolume;

    public int getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(int tradeTime) {
        this.tradeTime = tradeTime;
    }

    public double getNewValue() {
        return newValue;
    }

    public void setNewValue(double newValue) {
        this.newValue = newValue;
    }

    public double getPreMarketPrice() {
        return preMarketPrice;
    }

    public void setPreMarketPrice(double preMarketPrice) {
        this.preMarketPrice = preMarketPrice;
    }

    public long getBidVolume() {
        return bidVolume;
    }

    public void setBidVolume(long bidVolume) {
        this.bidVolume = bidVolume;
    }
}
