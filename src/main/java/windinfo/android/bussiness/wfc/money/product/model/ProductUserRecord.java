/*
 * Wraps one TotalFundInfo value bound by fastjson; the nested type declares no fields.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

public class ProductUserRecord implements IData {


    @JSONField
    public TotalFundInfo TotalFundInfo;


    public static class TotalFundInfo {

    }
}
