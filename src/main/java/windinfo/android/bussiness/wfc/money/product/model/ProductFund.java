/*
 * Describes one fund product both as a fastjson-bound JSON record and as an ORMLite row of
 * t_fund_product in WindInvestor.db. Each field's own annotations decide whether it is read from
 * JSON, stored in the table, or both.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.db.annotations.DatabaseTable2;
import app.db.annotations.PrimaryKey;

/**
 * 基金产品Json
 */
@DatabaseTable2(db = "WindInvestor.db", table = "t_fund_product")
@DatabaseTable(tableName = "t_fund_product")
@PrimaryKey
public class ProductFund implements Serializable, IData {

    @JSONField
    @DatabaseField
    @PrimaryKey(primaryKey = true)
    public String windCode;
    @JSONField
    @DatabaseField
    public String windName;
    @JSONField
    public String rateDiscount;
    @JSONField
    @DatabaseField
    public String benifitToNow;
    @JSONField
    @DatabaseField
    public String latestWeekBenifit;
    @JSONField
    @DatabaseField
    public String latestMonthBenifit;
    @JSONField
    @DatabaseField
    public String latest3MonthBenifit;
    @JSONField
    @DatabaseField
    public String latest6MonthBenifit;
    @JSONField
    @DatabaseField
    public String latestYearBenifit;
    @JSONField
    @DatabaseField
    public String thisYearBenifit;
    @JSONField
    @DatabaseField
    public String latestUnit;
    /**
     * 基金类型
     */
    @DatabaseField
    @PrimaryKey(primaryKey = true)
    public String categoryName;
    @JSONField
    @DatabaseField
    public String navDate;
    /**
     * 基金评级
     */
    @JSONField
    @DatabaseField
    public int rating;
    @JSONField
    @DatabaseField
    public String mmfUnityield;
    @JSONField
    @DatabaseField
    public String mmfAnnualizedYield;
    /**
     * 收藏
     */
    @JSONField
    @DatabaseField
    public int favorite;
    @DatabaseField(id = true)
    public String primaryKey;
    /**
     * 购买
     */
    @JSONField
    @DatabaseField
    public int purchaseState;

}
