package res;

import windinfo.android.brimelin.R;

/**
 * Strings of the quote detail's fundamental cards (fund information), from R.
 */
public final class InfoTypeKeys {
    public static final int FundInfo = R.string.FundInfo;
    public static final int FundShares = R.string.FundShares;
    public static final int HoldersAccountsandStructure = R.string.HoldersAccountsandStructure;
    public static final int Individuals = R.string.Individuals;
    public static final int Institution = R.string.Institution;
    public static final int Unit = R.string.Unit;
    public static final int basic_info = R.string.basic_info;
    public static final int circulation_scale = R.string.circulation_scale;
    public static final int f9_jump_fundrating = R.string.f9_jump_fundrating;
    public static final int fund_management_company = R.string.fund_management_company;
    public static final int fund_manager2 = R.string.fund_manager2;
    public static final int historical_size = R.string.historical_size;
    public static final int internal_agencies = R.string.internal_agencies;
    public static final int personal_proportion = R.string.personal_proportion;
    public static final int proportion_agencies = R.string.proportion_agencies;
    public static final int total_aum = R.string.total_aum;

    private InfoTypeKeys() {
    }
    public static final int FundCompany = R.string.FundCompany;
    public static final int FundManagers = R.string.FundManagers;
    public static final int HeavyHoldings = R.string.HeavyHoldings;
    public static final int btn_more = R.string.btn_more;
    public static final int company_info = R.string.company_info;
    public static final int f5_news = R.string.f5_news;
    public static final int f9_jump_fundperformance = R.string.f9_jump_fundperformance;
    public static final int f9_jump_fundreturn = R.string.f9_jump_fundreturn;
    public static final int nav_curve = R.string.nav_curve;
    public static final int nav_curve_net = R.string.nav_curve_net;
    public static final int reporting = R.string.reporting;
    public static final int seven_day_earnings = R.string.seven_day_earnings;
    public static final int this_fund_f9_str = R.string.this_fund_f9_str;
    public static final int time = R.string.time;
    public static final int week_per_chg = R.string.week_per_chg;
}
