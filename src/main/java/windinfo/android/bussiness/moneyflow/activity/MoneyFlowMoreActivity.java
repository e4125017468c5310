package windinfo.android.bussiness.moneyflow.activity;

import android.os.Bundle;

import app.config.ResourceUtils2;
import app.ids.StringRes2;

/**
 * The A-share money flow page's "more": the Shanghai and Shenzhen money flow list in full
 * (StockMoneyFlowListActivity), under the money flow title.
 */
public class MoneyFlowMoreActivity extends StockMoneyFlowListActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setNavigationTitle(ResourceUtils2.getString(StringRes2.nm_money_flow));
    }
}
