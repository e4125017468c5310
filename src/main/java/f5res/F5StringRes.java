package f5res;

import windinfo.android.brimelin.R;

/** Strings of the quote screens' function-id jumps, from R. */
public final class F5StringRes {
    public static final int wind_terminal = R.string.wind_terminal;
    public static final int bond_f5_no_issue_bond = R.string.bond_f5_no_issue_bond;
    public static final int f5_request_error2 = R.string.f5_request_error2;

    private F5StringRes() {
    }
}
