/*
 * Binds one loop time value, kept as a string named LoopTime.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

public class LoopTimeConfig implements IData
{
	@JSONField
    public String LoopTime;

}
