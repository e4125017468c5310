package ids;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableRes {
    public static final int bond_base_rpi_command_white = R.drawable.bond_base_rpi_command_white;
    public static final int bond_base_rpi_command_black = R.drawable.bond_base_rpi_command_black;
    public static final int bond_base_dcm_command_white = R.drawable.bond_base_dcm_command_white;
    public static final int bond_base_dcm_command_black = R.drawable.bond_base_dcm_command_black;
    public static final int bond_base_bbq_command_white = R.drawable.bond_base_bbq_command_white;
    public static final int bond_base_bbq_command_black = R.drawable.bond_base_bbq_command_black;
    public static final int bond_base_bmw_command_white = R.drawable.bond_base_bmw_command_white;
    public static final int bond_base_bmw_command_black = R.drawable.bond_base_bmw_command_black;
    public static final int bond_base_lgfv_command_white = R.drawable.bond_base_lgfv_command_white;
    public static final int bond_base_lgfv_command_black = R.drawable.bond_base_lgfv_command_black;
    public static final int bond_base_lgfvl_command_white = R.drawable.bond_base_lgfvl_command_white;
    public static final int bond_base_lgfvl_command_black = R.drawable.bond_base_lgfvl_command_black;
    public static final int bond_base_lgfvc_command_white = R.drawable.bond_base_lgfvc_command_white;
    public static final int bond_base_lgfvc_command_black = R.drawable.bond_base_lgfvc_command_black;
    public static final int bond_base_kfb_command_white = R.drawable.bond_base_kfb_command_white;
    public static final int bond_base_kfb_command_black = R.drawable.bond_base_kfb_command_black;
    public static final int bond_base_brr_command_white = R.drawable.bond_base_brr_command_white;
    public static final int bond_base_brr_command_black = R.drawable.bond_base_brr_command_black;
    public static final int bond_base_rpp_command_white = R.drawable.bond_base_rpp_command_white;
    public static final int bond_base_rpp_command_black = R.drawable.bond_base_rpp_command_black;
    public static final int app_bond_transaction_w = R.drawable.app_bond_transaction_w;
    public static final int app_bond_transaction_b = R.drawable.app_bond_transaction_b;

    private DrawableRes() {
    }
}
