package resources;

/**
 * The string ids that the bond screens import from this package (the money brokers' and trading
 * venues' display names), taken from the app's R.
 */
public final class MiddlewareResourceIds {
    private MiddlewareResourceIds() {
    }

    public static final int bond_base_CFIC_name = windinfo.android.brimelin.R.string.bond_base_CFIC_name;
    public static final int bond_base_TPSC_name = windinfo.android.brimelin.R.string.bond_base_TPSC_name;
    public static final int bond_base_CCBG_name = windinfo.android.brimelin.R.string.bond_base_CCBG_name;
    public static final int bond_base_PATR_name = windinfo.android.brimelin.R.string.bond_base_PATR_name;
    public static final int bond_base_CCTS_name = windinfo.android.brimelin.R.string.bond_base_CCTS_name;
    public static final int bond_base_UEDA_name = windinfo.android.brimelin.R.string.bond_base_UEDA_name;
    public static final int bond_base_SNS_name = windinfo.android.brimelin.R.string.bond_base_SNS_name;
    public static final int bond_base_HT_name = windinfo.android.brimelin.R.string.bond_base_HT_name;
    public static final int bond_base_HC_name = windinfo.android.brimelin.R.string.bond_base_HC_name;
    public static final int bond_base_CMS_name = windinfo.android.brimelin.R.string.bond_base_CMS_name;
    public static final int bond_base_HF_name = windinfo.android.brimelin.R.string.bond_base_HF_name;
    public static final int bond_base_SSE_Auction_name = windinfo.android.brimelin.R.string.bond_base_SSE_Auction_name;
    public static final int bond_base_SZSE_name = windinfo.android.brimelin.R.string.bond_base_SZSE_name;
    public static final int bond_base_SSE_FIP_name = windinfo.android.brimelin.R.string.bond_base_SSE_FIP_name;
}
