package k40;

import windinfo.android.brimelin.R;

/**
 * Layout of FinanceDetailFragmentARD; value is the R.layout id.
 */
public final class LayoutRes2 {

    private LayoutRes2() {
    }

    public static final int finance_detail_hk = R.layout.finance_detail_hk;
}
