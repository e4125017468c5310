package com.selmetix.speed.data.kline;

/**
 * Bollinger band parameters: the moving-average period and the band width in standard deviations.
 */
public class BOLLModel {
    public int period = 20;
    public int width = 2;
}
