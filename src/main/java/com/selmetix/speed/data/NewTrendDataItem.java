package com.selmetix.speed.data;

/**
 * One minute of an intraday trend: its trade time (hhmm), the latest value, and the volume and
 * amount traded in that minute.
 */
public class NewTrendDataItem {
    public int tradeTime;
    public double newValue;
    public long deltaVolum;
    public float deltaAmount;
}
