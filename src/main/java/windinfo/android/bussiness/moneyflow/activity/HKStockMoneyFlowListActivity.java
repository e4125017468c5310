package windinfo.android.bussiness.moneyflow.activity;

import windinfo.android.bussiness.moneyflow.view.BaseMoneyFlowListView;
import windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView;

/**
 * The whole of a Hong Kong money flow list (StockHKMoneyFlowListView, types 19 and 20), opened
 * from its "view more", as StockMoneyFlowListActivity shows the mainland lists.
 */
public class HKStockMoneyFlowListActivity extends StockMoneyFlowListActivity {
    @Override
    public int defaultType() {
        return 19;
    }

    @Override
    public BaseMoneyFlowListView createListView(int type) {
        return new StockHKMoneyFlowListView(this, type);
    }
}
