package com.selmetix.marketimpl.view.map;

import java.io.Serializable;

/**
 * One index of the world map: its code, last price (indicator 3), its change and its change over
 * the chosen range as text ("1.23%"; "--" until a quote comes). Kept in the object cache between
 * starts.
 */
public class GlobalMap2Model implements Serializable {
    private final String windCode;
    private float newPrice;
    private float change;
    private String changeRange = "--";

    public GlobalMap2Model(String windCode) {
        this.windCode = windCode;
    }

    public String getWindCode() {
        return windCode;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public float getChange() {
        return change;
    }

    public void setChange(float change) {
        this.change = change;
    }

    public String getChangeRange() {
        return changeRange;
    }

    public void setChangeRange(String changeRange) {
        this.changeRange = changeRange;
    }
}
