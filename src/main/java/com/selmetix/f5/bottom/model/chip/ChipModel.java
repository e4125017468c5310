package com.selmetix.f5.bottom.model.chip;

/**
 * One price row of a security's chip distribution (F5ChipChartView): the price (close) and the width
 * of the row's holdings, in all and by how long they have been held (long, median, short, super
 * short).
 */
public class ChipModel {
    public double close;
    public float chipWidth;
    public float chipWidth_Long;
    public float chipWidth_Median;
    public float chipWidth_Short;
    public float chipWidth_Super;
}
