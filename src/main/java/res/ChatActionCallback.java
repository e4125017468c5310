package res;

/**
 * The drawable ids of the bond calculator screen, from R.
 */
public final class ChatActionCallback {
    private ChatActionCallback() {
    }

    public static final int bond_f5_icon_cnbdlock = windinfo.android.brimelin.R.drawable.bond_f5_icon_cnbdlock;
    public static final int bond_f5_t_plus_x_off_bg = windinfo.android.brimelin.R.drawable.bond_f5_t_plus_x_off_bg;
    public static final int bond_f5_not_choose_bg = windinfo.android.brimelin.R.drawable.bond_f5_not_choose_bg;
    public static final int bond_f5_t_plus_x_on_bg = windinfo.android.brimelin.R.drawable.bond_f5_t_plus_x_on_bg;
    public static final int bond_f5_choose_bg = windinfo.android.brimelin.R.drawable.bond_f5_choose_bg;
    public static final int bond_base_switch_b = windinfo.android.brimelin.R.drawable.bond_base_switch_b;
    public static final int bond_base_switch_w = windinfo.android.brimelin.R.drawable.bond_base_switch_w;
}
