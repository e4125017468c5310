package windinfo.android.bussiness.home.fundresearch;

import com.lorletec.wfcinfo.fragment.FundRankFragment;

/**
 * The fund research list: the funds ranked by return, filtered by fund type and period, as
 * FundRankFragment shows them (the fund research screen, FundResearchActivity, shows the same).
 */
public class FundsNewFilterFragment extends FundRankFragment {
}
