package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the baseCfgInfo list in MimerioConfig.
 */
public class BaseCfgInfo implements IData
{
    
	@JSONField
    public String DEFAULT_CHANNEL;

}
