package xmlres;

import windinfo.android.brimelin.R;

/**
 * The F9 tab tables (xml resources read by wind.android.f9.util.TabXmlParser), one per kind of
 * security, as F5ViewPagerData names them; it also finds futures variety menus here by field name
 * (getXmlResId). Values are the R.xml ids.
 */
public final class ConfigXmlRes {

    private ConfigXmlRes() {
    }

    public static final int f5_hk_us_xml_viewpager = R.xml.f5_hk_us_xml_viewpager;
    public static final int f5_hk_xml_viewpager = R.xml.f5_hk_xml_viewpager;
    public static final int f5_other_xml_viewpager = R.xml.f5_other_xml_viewpager;
    public static final int f5_xml_viewpager = R.xml.f5_xml_viewpager;
    public static final int f5_xml_viewpager_bank = R.xml.f5_xml_viewpager_bank;
    public static final int f5_xml_viewpager_bond = R.xml.f5_xml_viewpager_bond;
    public static final int f5_xml_viewpager_bond_convertible = R.xml.f5_xml_viewpager_bond_convertible;
    public static final int f5_xml_viewpager_bond_government = R.xml.f5_xml_viewpager_bond_government;
    public static final int f5_xml_viewpager_financialinstitution = R.xml.f5_xml_viewpager_financialinstitution;
    public static final int f5_xml_viewpager_financialinstitution_fund = R.xml.f5_xml_viewpager_financialinstitution_fund;
    public static final int f5_xml_viewpager_fund = R.xml.f5_xml_viewpager_fund;
    public static final int f5_xml_viewpager_fund_reits = R.xml.f5_xml_viewpager_fund_reits;
    public static final int f5_xml_viewpager_index = R.xml.f5_xml_viewpager_index;
    public static final int f5_xml_viewpager_index_cba = R.xml.f5_xml_viewpager_index_cba;
    public static final int f5_xml_viewpager_money_fund = R.xml.f5_xml_viewpager_money_fund;
    public static final int f5_xml_viewpager_securities = R.xml.f5_xml_viewpager_securities;
    public static final int f5_xml_viewpager_start_with_hk_fund = R.xml.f5_xml_viewpager_start_with_hk_fund;
    public static final int f5_xml_viewpager_start_with_j_fund = R.xml.f5_xml_viewpager_start_with_j_fund;
    public static final int f5_xml_viewpager_start_with_j_money_fund = R.xml.f5_xml_viewpager_start_with_j_money_fund;
    public static final int f5_xml_viewpager_start_with_lc_money_fund = R.xml.f5_xml_viewpager_start_with_lc_money_fund;
    public static final int f5_xml_viewpager_uib_bond = R.xml.f5_xml_viewpager_uib_bond;
    public static final int f9_xml_menu_goods_CU = R.xml.f9_xml_menu_goods_cu;
}
