/*
 * Binds one hot search entry's fields by name: id and the insert and update times as long, order
 * and status as int, and code and name as strings.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the hotSearch list in MimerioConfig.
 */
public class HotSearchInfo implements IData
{
	@JSONField
    public long id;
	@JSONField
    public int orderby;
	@JSONField
    public int status;
	@JSONField
    public long insertTime;
	@JSONField
    public long updateTime;
	@JSONField
    public String windCode;
	@JSONField
    public String windName;
	

}
