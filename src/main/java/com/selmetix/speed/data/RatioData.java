package com.selmetix.speed.data;

import java.util.Vector;

/**
 * A turnover-ratio (换手率) reply of the quote service for a k-line: the security's code and its
 * rows, one per k-line bar.
 */
public class RatioData {
    public String windcode;
    public Vector list;
}
