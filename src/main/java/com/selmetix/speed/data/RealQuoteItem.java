package com.selmetix.speed.data;

/**
 * One security's row in a real-time quote reply.
 */
public class RealQuoteItem {
    public String WindCode;
}
