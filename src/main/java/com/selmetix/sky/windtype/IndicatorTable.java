package com.selmetix.sky.windtype;

/** A security's row of the code table: its wind code, short name and type. */
public class IndicatorTable {
    public final String windCode;
    public final String shortName;
    public final int secType;

    public IndicatorTable(String windCode, String shortName, int secType) {
        this.windCode = windCode;
        this.shortName = shortName;
        this.secType = secType;
    }
}
