package com.selmetix.f5.bottom.model.chip;

import java.util.List;

/**
 * A security's chip distribution (F5ChipChartView): its rows from the lowest price (minprice) to the
 * highest (maxprice), the row that splits profit from loss (sepIndex), the rows of the peak (the
 * mountain) and of the upper and lower bounds (chipTop, chipDown), the holdings' average age, the
 * shares by holding time (chipPerData, 4) and the statistics lines (statisData, 7).
 */
public class ChipStatisticsModel {
    public List<ChipModel> wlist;
    public float maxprice;
    public float minprice;
    public int sepIndex;
    public int chipMountain;
    public int chipTop;
    public int chipDown;
    public String chipAge;
    public String[] chipPerData;
    public String[] statisData;
}
