package com.selmetix.speed.data;

/**
 * One security's row in a real-time quote reply.
 */
public class RealQuoteItem {
    public String WindCode;
    /** The ids of the indicators the row carries. */
    public int[] indicators;
    /** The security's current trade date (e.g. 20251215); 0 when the reply has none. */
    public int TodayDate;
}
