package wind.android.f9.fragment.fund;

import wind.android.f9.fragment.FinanceBaseFragment;

/**
 * The fund finance statements page of an F9 screen. On a turn of the screen it lays itself out
 * for the orientation the screen now has (refreshOrientation). The statement tables of a fund are
 * not in the first commit (the config-driven ConfigFundFinanceDetailFragment is the page that
 * shows them), so this page holds the orientation handling of FinanceBaseFragment only.
 */
public class FundFinanceDetailFragment extends FinanceBaseFragment {

    public void refreshOrientation() {
        if (isAdded()) {
            applyOrientation(getResources().getConfiguration().orientation);
        }
    }
}
