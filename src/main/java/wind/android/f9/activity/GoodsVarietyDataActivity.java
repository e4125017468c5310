/*
 * The F9 screen of a futures variety, which PageJumpFactory opens for function id 922602540001 and a
 * futures quote detail's farm toolbar for its deep-data button; the first commit names it but does
 * not hold it. Its extras are the F9 screen's (the variety's code as "windcode", the contract's as
 * "realWindcode", "tabIndex", "showPopView"), so it is that screen: its menu is the variety's table
 * (F5ViewPagerData.getMenuXmlResId: ConfigXmlRes.f9_xml_menu_goods_<variety> or _farm_<variety>).
 */
package wind.android.f9.activity;

import wind.android.f9.activity.base.F9SeriesActivityV2;

public class GoodsVarietyDataActivity extends F9SeriesActivityV2 {
}
