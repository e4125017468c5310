package windinfo.android.bussiness.home.fundresearch;

import android.os.Bundle;

import com.lorletec.wfcinfo.activity.FundRankActivity;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * The fund research screen (a web page's "wfcFundFilter", function 922601750110): the funds
 * ranked by return, filtered by fund type and period, as FundRankActivity shows them.
 */
public class FundResearchActivity extends FundRankActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.nw_fund_research));
    }
}
