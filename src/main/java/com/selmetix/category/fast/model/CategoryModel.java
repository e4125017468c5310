package com.selmetix.category.fast.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One security's category as the app keeps it: filled from the fast category service or, through
 * CategoryApi.toCategoryModel, from the sky category query, cached in memory by upper-case wind
 * code and stored in its own table (read back newest modifyTime first). modifyTime is when the
 * entry was last refreshed (ms); 0 means never.
 */
@DatabaseTable(tableName = "CategoryModel")
public class CategoryModel {
    @DatabaseField(id = true)
    public String windCode;
    @DatabaseField
    public int type;
    /** Decimal places of the security's price. */
    @DatabaseField
    public int decimal;
    @DatabaseField
    public String typeL1;
    @DatabaseField
    public String typeL2;
    @DatabaseField
    public String area;
    @DatabaseField
    public String exchange;
    @DatabaseField
    public String listingStatus;
    @DatabaseField
    public String tradingTime;
    @DatabaseField
    public String productType;
    @DatabaseField
    public String tradingTimeInfo;
    @DatabaseField
    public String bondInwardType;
    /** The bond's credit debt type (sky field b_info_windl1type). */
    @DatabaseField
    public String bondWindL1type;
    /** The catalog type; -99 when the service did not know it. */
    @DatabaseField
    public int catalogLast;
    @DatabaseField
    public String cnShortname;
    @DatabaseField
    public String enShortname;
    @DatabaseField
    public String cnName;
    @DatabaseField
    public String enName;
    @DatabaseField
    public String mpm;
    @DatabaseField
    public String fundInfoType;
    @DatabaseField
    public String fundInfoInvestTypeL1;
    @DatabaseField
    public String fundInfoInvestTypeL2;
    @DatabaseField
    public String fundInfoInvestTypeL3;
    @DatabaseField
    public String fundPaSecurityType;
    @DatabaseField
    public String bondCatalog;
    @DatabaseField
    public String tradeCurrency;
    @DatabaseField
    public long modifyTime;

    /** Callers read the credit debt type under this name; it is stored as bondWindL1type. */
    public String getCreditDebtType() {
        return bondWindL1type;
    }

    /** Callers read the catalog type under this name; it is stored as catalogLast. */
    public int getCatalogType() {
        return catalogLast;
    }

    /** The security type as the category service stores it (type). */
    public int getType() {
        return type;
    }
}
