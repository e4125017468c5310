package com.selmetix.speed.data.kline;

/**
 * KDJ parameters: the RSV period and the smoothing periods of K and D.
 */
public class KDJModel {
    public int period = 9;
    public int kPeriod = 3;
    public int dPeriod = 3;
}
