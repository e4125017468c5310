package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the favoriteConfigInfo list in MimerioConfig.
 */
public class FavoriteConfig implements IData
{
	@JSONField
    public String favoriteTypeID;
	@JSONField
    public String favoriteTypeName;

}
