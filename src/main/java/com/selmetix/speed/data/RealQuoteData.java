package com.selmetix.speed.data;

import java.util.Vector;

/**
 * A real-time quote reply: the id of the request it answers and its rows (RealQuoteItem).
 */
public class RealQuoteData {
    public int receiveId;
    public Vector RealQuoteList;
}
