/*
 * Serializable tab-bar setting entry that fastjson maps to and from JSON through its four
 * annotated fields, key, name, order and flag. The six string constants are fixed key values
 * defined alongside them.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TabBarSettingItem implements Serializable, IData
{
    public static final String   ITEM_HOME          = "HomeViewVisible";
    public static final String   ITEM_EUROPEAN      = "EuropeanViewVisible";
    public static final String   ITEM_MMBBS         = "MMBBSViewVisible";
    public static final String   ITEM_ASSET         = "AssetViewVisible";
    public static final String   ITEM_MORE          = "MoreViewVisible";
    public static final String   ITEM_FUND          = "FundGuideViewVisible";

    /**
     * Defaulting key and name to empty strings keeps them non-null when the parsed JSON omits
     * them.
     */
    @JSONField
    public String                key                = "";
    @JSONField
    public String                name               = "";
    @JSONField
    public int                   order;
    @JSONField
    public int					flag;
}
