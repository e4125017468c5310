package com.selmetix.sky.business.model;

/**
 * One security's category as the sky category query returns it: its code, type and catalog, its
 * names, trading time and currency, and, for bonds, the debt type and credit debt type that two
 * further queries fill in. modifyTime is when the entry was last refreshed (ms).
 */
public class CategoryData {
    public String windCode;
    public int type;
    public int catalogType;
    public String catalog;
    public String cName;
    public String eName;
    public String MPM;
    public String tradeTime;
    public String tradeCurrency;
    /** The bond's debt type, from the debt type query. */
    public byte debtType;
    public String creditDebtType;
    public long modifyTime;
}
