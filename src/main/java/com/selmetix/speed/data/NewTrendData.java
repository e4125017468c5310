package com.selmetix.speed.data;

import java.util.Vector;

/**
 * An intraday trend: its minutes in time order.
 */
public class NewTrendData {
    /** The security the trend belongs to. */
    public String windCode;
    public Vector<NewTrendDataItem> trendLineList = new Vector<>();
    /** The previous close, which a reader that has it from the quote writes in. */
    public double preClose;

    public Vector<NewTrendDataItem> getTrendLineList() {
        return trendLineList;
    }
}
