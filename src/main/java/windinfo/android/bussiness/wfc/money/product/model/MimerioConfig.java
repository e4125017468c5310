/*
 * Top-level config object that fastjson fills from one JSON document, mapping each named key to a
 * list of entry models.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MimerioConfig implements IData
{
	@JSONField(name = "baseCfgInfo")
	public List<BaseCfgInfo> mBaseCfgInfo;
	
	@JSONField(name = "favoriteConfigInfo")
	public List<FavoriteConfig> mFavoriteConfigList;
    
	@JSONField(name = "fundTypeConfigInfo")
    public List<FundTypeConfig> mFundTypeConfigList;
	
	@JSONField(name = "loopTimeCfg")
    public List<LoopTimeConfig> mLoopTimeConfig;
	
	@JSONField(name = "tabBarSetting")
    public List<TabBarSettingItem> mTabBarSettingList;
	
	@JSONField(name = "hotSearch")
    public List<HotSearchInfo> mHotSearchList;
	
	/**
	 * The only field here that is a single string rather than a list.
	 */
	@JSONField(name = "headPathUrl")
    public String headPathUrl;
	
	
	

}
