package com.selmetix.speed.data.kline;

/**
 * Williams %R parameters: the two periods drawn.
 */
public class WANDRModel {
    public int period1 = 10;
    public int period2 = 6;
}
