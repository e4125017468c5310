package com.selmetix.speed.data.kline;

/**
 * PSY parameters: the count period and the period of its moving average.
 */
public class PSYModel {
    public int period = 12;
    public int maPeriod = 6;
}
