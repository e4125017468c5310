package com.selmetix.speed.data.kline;

/**
 * RSI parameters: the three periods drawn.
 */
public class RSIModel {
    public int period1 = 6;
    public int period2 = 12;
    public int period3 = 24;
}
