package res;

import windinfo.android.brimelin.R;

/**
 * View and string ids, from R.
 */
public final class ActionIds {
    public static final int pop_span_item = R.id.pop_span_item;
    public static final int pop_span_more = R.id.pop_span_more;
    public static final int home_bond_lv1 = R.string.home_bond_lv1;
    public static final int bond_date = R.string.bond_date;
    public static final int bond_issue_user = R.string.bond_issue_user;
    public static final int bond_issue_user_name = R.string.bond_issue_user_name;
    public static final int bond_issue_status = R.string.bond_issue_status;
    public static final int bond_issue_struct = R.string.bond_issue_struct;
    public static final int bond_issue_guarantee_Name = R.string.bond_issue_guarantee_Name;
    public static final int bond_issue_expire_bond_rate = R.string.bond_issue_expire_bond_rate;
    public static final int bond_issue_amount = R.string.bond_issue_amount;
    public static final int bond_issue_billion = R.string.bond_issue_billion;
    public static final int bond_issue_bond_term = R.string.bond_issue_bond_term;
    public static final int bond_issue_currency_code = R.string.bond_issue_currency_code;
    public static final int bond_issue_rate_type = R.string.bond_issue_rate_type;
    public static final int bond_issue_bond_type_desc = R.string.bond_issue_bond_type_desc;
    public static final int bond_issue_ipg = R.string.bond_issue_ipg;
    public static final int bond_issue_fpg = R.string.bond_issue_fpg;
    public static final int bond_issue_mode = R.string.bond_issue_mode;
    public static final int bond_issue_price = R.string.bond_issue_price;
    public static final int bond_issue_rate = R.string.bond_issue_rate;
    public static final int bond_issue_bond_rate = R.string.bond_issue_bond_rate;
    public static final int bond_issue_close_date = R.string.bond_issue_close_date;
    public static final int bond_issue_due_date = R.string.bond_issue_due_date;
    public static final int bond_issue_detail = R.string.bond_issue_detail;
    public static final int bond_issue_main_bank = R.string.bond_issue_main_bank;
    public static final int bond_issue_institution = R.string.bond_issue_institution;

    private ActionIds() {
    }
}
