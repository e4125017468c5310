package com.selmetix.speed.data;

import java.util.Vector;

/**
 * A market's intraday capital flow: one MarketCaptialFlowDataItem a minute, in time order.
 */
public class MarketCaptialFlowData {
    public String windCode;
    public Vector<MarketCaptialFlowDataItem> list = new Vector<>();

    public Vector<MarketCaptialFlowDataItem> getList() {
        return list;
    }
}
