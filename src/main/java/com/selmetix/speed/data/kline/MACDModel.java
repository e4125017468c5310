package com.selmetix.speed.data.kline;

/**
 * MACD parameters: the short and long EMA periods and the signal (DEA) period.
 */
public class MACDModel {
    public int shortPeriod = 12;
    public int longPeriod = 26;
    public int signalPeriod = 9;
}
