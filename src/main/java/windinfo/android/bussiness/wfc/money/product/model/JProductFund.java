/*
 * Wraps the list of ProductFund records that fastjson reads from the JSON key dataList.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JProductFund implements IData
{
    /**
     * products <br/>
     */
    @JSONField(name = "dataList")
    public List<ProductFund> mProductFundList;

}
