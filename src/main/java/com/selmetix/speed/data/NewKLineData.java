package com.selmetix.speed.data;

import java.util.Vector;

/**
 * A k-line (candlestick history) reply of the quote service: the id of the request it answers, the
 * security's code and its rows.
 */
public class NewKLineData {
    public int receiveId;
    public String windcode;
    public Vector klineList;
}
