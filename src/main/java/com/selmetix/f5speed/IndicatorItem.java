package com.selmetix.f5speed;

/**
 * One indicator value of a security's real-time quote, e.g. the last price (indicator 3).
 */
public class IndicatorItem {
    /** The indicator's id. */
    public int indicator;
    /** Its value. */
    public float indValue;

    public IndicatorItem() {
    }

    public IndicatorItem(int indicator, float indValue) {
        this.indicator = indicator;
        this.indValue = indValue;
    }
}
