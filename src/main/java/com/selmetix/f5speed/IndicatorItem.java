package com.selmetix.f5speed;

/**
 * One indicator value of a security's real-time quote, e.g. the last price (indicator 3).
 */
public class IndicatorItem {
    /** The indicator's id. */
    public int indicator;
    /** Its value. */
    public float indValue;
    /** The value of a text indicator (e.g. 131, the short name); null for the others. */
    public String textValue;

    public IndicatorItem() {
    }

    public IndicatorItem(int indicator, float indValue) {
        this.indicator = indicator;
        this.indValue = indValue;
    }
}
