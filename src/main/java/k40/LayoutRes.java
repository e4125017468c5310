package k40;

import windinfo.android.brimelin.R;

/**
 * Layout of DebtFinanceDetailFragment; value is the R.layout id.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int layout_finance_detail_debt = R.layout.layout_finance_detail_debt;
}
