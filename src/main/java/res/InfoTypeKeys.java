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
}
