package com.selmetix.speed.data;

import java.util.Vector;

/**
 * A security's call auction trend: its points in time order.
 */
public class BidTrendData {
    private Vector<BidTrendDataItem> bidDataList = new Vector<>();

    public Vector<BidTrendDataItem> getBidDataList() {
        return bidDataList;
    }

    public void setBidDataList(Vector<BidTrendDataItem> bidDataList) {
        this.bidDataList = bidDataList;
    }
}
