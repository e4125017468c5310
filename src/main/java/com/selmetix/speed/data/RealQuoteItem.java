package com.selmetix.speed.data;

/**
 * One security's row in a real-time quote reply.
 */
public class RealQuoteItem {
    public String WindCode;
    /** The security's name; null when the reply carries none. */
    public String StockName;
    /** The ids of the indicators the row carries. */
    public int[] indicators;
    /** The indicators' values, in the order of indicators. */
    public double[] value;
    /** The counts of an index's members by change band, comma separated ("3,5,2"). */
    public String upDownDistribution;
    /** The security's current trade date (e.g. 20251215); 0 when the reply has none. */
    public int TodayDate;
    /** The security's type as the quote reply gives it (1 a stock). */
    public int SecType;
}
